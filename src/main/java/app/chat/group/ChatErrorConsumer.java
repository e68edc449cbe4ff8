/*
 * Single logging handler for conversation topic errors. The private constructor makes INSTANCE its
 * only instance.
 */
package app.chat.group;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ChatErrorConsumer implements Consumer<Throwable> {
  static final ChatErrorConsumer INSTANCE = new ChatErrorConsumer();

  private ChatErrorConsumer() {
  }

  @Override
  public void accept(Throwable throwable) {
    Log.e(GroupChatPresenter.TAG, "Chat message error", throwable);
  }
}
