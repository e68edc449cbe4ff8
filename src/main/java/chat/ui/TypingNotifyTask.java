/*
 * Main-thread task for a typing event from the chat topic: it passes the typing notice to the
 * view.
 */
package chat.ui;

import com.dalvivel.android.model.ChatTypingMessage;

public final class TypingNotifyTask implements Runnable {
    public final ChatPresenter presenter;
    public final ChatTypingMessage typingMessage;

    public TypingNotifyTask(ChatPresenter chatPresenter, ChatTypingMessage chatTypingMessage) {
        this.presenter = chatPresenter;
        this.typingMessage = chatTypingMessage;
    }

    @Override
    public final void run() {
        com.hannesdorfmann.mosby3.mvp.MvpBasePresenter presenter = this.presenter;
        ChatTypingMessage typingMessage = this.typingMessage;
        // The view may detach between scheduling and running, so attachment is checked at run
        // time, and a detached view drops the notice.
        if (presenter.isViewAttached()) {
            ((ChatView) presenter.getView()).showTyping(typingMessage);
        }
    }
}
