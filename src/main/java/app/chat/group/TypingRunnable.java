/*
 * Main-thread task posted for "type" frames that shows the typing indicator and refreshes the
 * list, but only if a view is still attached when it runs.
 */
package app.chat.group;

import com.dalvivel.android.model.ChatTypingMessage;

final class TypingRunnable implements Runnable {
  private final ChatTypingMessage typingMessage;
  private final GroupChatPresenter presenter;

  TypingRunnable(GroupChatPresenter presenter, ChatTypingMessage typingMessage) {
    this.presenter = presenter;
    this.typingMessage = typingMessage;
  }

  @Override
  public void run() {
    if (presenter.isViewAttached()) {
      presenter.getView().showTyping(typingMessage);
      presenter.getView().notifyDataChanged();
    }
  }
}
