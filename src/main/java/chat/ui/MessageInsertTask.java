/*
 * Main-thread task for a text message from the chat topic. While a view is attached, it shows the
 * message through one of two view calls, chosen by whether the local send queue still held it.
 */
package chat.ui;

import com.dalvivel.android.model.ChatMessage;

public final class MessageInsertTask implements Runnable {
    public final ChatPresenter presenter;
    public final ChatMessage message;

    public MessageInsertTask(ChatPresenter chatPresenter, ChatMessage chatMessage) {
        this.presenter = chatPresenter;
        this.message = chatMessage;
    }

    @Override
    public final void run() {
        ChatPresenter presenter = this.presenter;
        ChatMessage message = this.message;
        if (presenter.isViewAttached()) {
            // A queued message that comes back from the server replaces its local copy
            if (presenter.messageQueue.removeQueueItem(message)) {
                presenter.getView().addMessage(message);
                // The return keeps a matched message from also going through appendMessage.
                return;
            }
            presenter.getView().appendMessage(message);
        }
    }
}
