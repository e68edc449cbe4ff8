/*
 * Turns a queued outgoing message into the field map that ChatSendFunction writes as JSON. The map
 * holds the body, the delivery id, the fixed type "text" and the conversation id given at
 * construction. Each call builds a new map.
 */
package app.chat.group;

import com.dalvivel.android.model.ChatMessageQueueItem;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

final class ChatMessageBodyMapper implements Function<ChatMessageQueueItem, Map<String, String>> {
  private final String conversationId;

  ChatMessageBodyMapper(String conversationId) {
    this.conversationId = conversationId;
  }

  @Override
  public Map<String, String> apply(ChatMessageQueueItem chatMessageQueueItem) {
    Map<String, String> map = new HashMap<>();
    map.put("body", chatMessageQueueItem.getBody());
    map.put("type", "text");
    map.put("conversation", conversationId);
    map.put("deliveryId", chatMessageQueueItem.getDeliveryId());
    return map;
  }
}
