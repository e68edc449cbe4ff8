/*
 * Singleton consumer that logs a failed chat send, with its stack trace, under the presenter's
 * tag. The private constructor makes INSTANCE the only instance.
 */
package app.chat.group;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ChatSendErrorLogger implements Consumer<Throwable> {
  public static final ChatSendErrorLogger INSTANCE = new ChatSendErrorLogger();

  private ChatSendErrorLogger() {
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    Log.e(GroupChatPresenter.TAG, "Failed to send chat message", throwable);
  }
}
