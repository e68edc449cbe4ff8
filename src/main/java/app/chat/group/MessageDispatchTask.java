/*
 * Main-thread step for the group chat. Given a presenter and an incoming message, it shows the
 * message only while a view is attached, and picks between updating an existing entry and adding a
 * new one.
 */
package app.chat.group;

import com.dalvivel.android.model.ChatMessage;

public final class MessageDispatchTask implements Runnable {
    public final GroupChatPresenter presenter;
    public final ChatMessage message;

    public MessageDispatchTask(GroupChatPresenter groupChatPresenter, ChatMessage chatMessage) {
        this.presenter = groupChatPresenter;
        this.message = chatMessage;
    }

    @Override
    public final void run() {
        GroupChatPresenter presenter = this.presenter;
        ChatMessage message = this.message;
        // With no view attached the message is dropped and the queue is not touched.
        if (presenter.isViewAttached()) {
            // A queued message that comes back from the server replaces its local copy
            if (presenter.repository.removeQueueItem(message)) {
                ((GroupChatView) presenter.getView()).updateMessage(message);
            } else {
                ((GroupChatView) presenter.getView()).addMessage(message);
            }
        }
    }
}
