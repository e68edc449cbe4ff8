/*
 * Sends one message map as Gson JSON over the presenter's socket to "/chat/" plus the conversation
 * id, so "abc" goes to "/chat/abc". The socket is read when the function is called, not when it is
 * built.
 */
package app.chat.group;

import com.google.gson.Gson;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.Map;

final class ChatSendFunction implements Function<Map<String, String>, CompletableSource> {
  private final String conversationId;
  private final GroupChatPresenter presenter;

  ChatSendFunction(GroupChatPresenter presenter, String conversationId) {
    this.presenter = presenter;
    this.conversationId = conversationId;
  }

  @Override
  public CompletableSource apply(Map<String, String> stringStringMap) throws Exception {
    return presenter.socket.send("/chat/" + conversationId, new Gson().toJson(stringStringMap));
  }
}
