/*
 * Main-thread task for an update event from the chat topic. While a view is attached, it passes
 * the message to the view's addMessage and leaves the local send queue untouched.
 */
package chat.ui;

import com.dalvivel.android.model.ChatMessage;

public final class MessageUpdateTask implements Runnable {
    public final ChatPresenter presenter;
    public final ChatMessage message;

    public MessageUpdateTask(ChatPresenter chatPresenter, ChatMessage chatMessage) {
        this.presenter = chatPresenter;
        this.message = chatMessage;
    }

    @Override
    public final void run() {
        com.hannesdorfmann.mosby3.mvp.MvpBasePresenter presenter = this.presenter;
        ChatMessage message = this.message;
        if (presenter.isViewAttached()) {
            ((ChatView) presenter.getView()).addMessage(message);
        }
    }
}
