/*
 * Main-thread task posted for "update" frames that applies the edited message to the view. It
 * checks again for a view because the view may detach before the task runs.
 */
package app.chat.group;

import com.dalvivel.android.model.ChatMessage;

final class ChatMessageRunnable implements Runnable {
  private final ChatMessage message;
  private final GroupChatPresenter presenter;

  ChatMessageRunnable(GroupChatPresenter presenter, ChatMessage message) {
    this.presenter = presenter;
    this.message = message;
  }

  @Override
  public void run() {
    if (presenter.isViewAttached()) {
      presenter.getView().updateMessage(message);
    }
  }
}
