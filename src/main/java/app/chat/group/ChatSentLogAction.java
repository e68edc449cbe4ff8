/*
 * Stateless completion action that logs a debug line when a chat message has been sent.
 */
package app.chat.group;

import android.util.Log;

import io.reactivex.functions.Action;

public final class ChatSentLogAction implements Action {
  public static final ChatSentLogAction INSTANCE = new ChatSentLogAction();
  @Override
  public void run() {
    Log.d(GroupChatPresenter.TAG, "Chat message sent");
  }
}
