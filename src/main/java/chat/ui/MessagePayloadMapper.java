/*
 * Turns a queued ChatMessageQueueItem into the map that is serialized as a send payload. Body and
 * deliveryId come from the item, the conversation from the constructor, and the type is always
 * text.
 */
package chat.ui;

import com.dalvivel.android.model.ChatMessageQueueItem;

import io.reactivex.functions.Function;

import java.util.HashMap;

public final class MessagePayloadMapper implements Function {
    public final String conversation;

    public MessagePayloadMapper(String str) {
        this.conversation = str;
    }

    @Override
    public final Object apply(Object obj) {
        String conversation = this.conversation;
        ChatMessageQueueItem item = (ChatMessageQueueItem) obj;
        HashMap map = new HashMap<>();
        map.put("body", item.getBody());
        map.put("type", "text");
        map.put("conversation", conversation);
        // The keys match the map that sendMessage builds, so resent and first-time sends carry the
        // same fields.
        map.put("deliveryId", item.getDeliveryId());
        return map;
    }
}
