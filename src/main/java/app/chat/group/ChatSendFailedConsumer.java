/*
 * Error handler for the queued-message send pipeline in subscribeToTopic. It logs each failure
 * under the presenter's tag and does not retry.
 */
package app.chat.group;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ChatSendFailedConsumer implements Consumer<Throwable> {
  static final ChatSendFailedConsumer INSTANCE = new ChatSendFailedConsumer();

  @Override
  public void accept(Throwable throwable) {
    Log.e(GroupChatPresenter.TAG, "Failed to send chat message", throwable);
  }
}
