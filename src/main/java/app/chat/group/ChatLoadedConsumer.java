/*
 * Side effect for a chat loaded by group id: it reads the current user from the scope's cache,
 * then, with a view attached, sets the chat id and subscribes to the topic.
 */
package app.chat.group;

import com.dalvivel.android.model.Chat;
import com.dalvivel.android.model.User;

import io.reactivex.functions.Consumer;

final class ChatLoadedConsumer implements Consumer<Chat> {
  private final GroupChatPresenter presenter;

  ChatLoadedConsumer(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Chat chat) {
    if (presenter.scope != null) {
      // blockingGet holds the calling thread until the stored user has been read.
      presenter.currentUser = (User) presenter.scope.provider()
          .expirable(false)
          .withKey("user")
          .read()
          .blockingGet();
    }
    if (presenter.isViewAttached()) {
      presenter.getView().setChatId(chat.getId());
      presenter.subscribeToTopic();
    }
  }
}
