package chat.ui;

import com.dalvivel.android.model.ChatMessage;

/**
 * Applies an edited message to the view through addMessage.
 */
public final class MessageUpdateTask implements Runnable {
    public final ChatPresenter presenter;
    public final ChatMessage message;

    public MessageUpdateTask(ChatPresenter chatPresenter, ChatMessage chatMessage) {
        this.presenter = chatPresenter;
        this.message = chatMessage;
    }

    @Override
    public final void run() {
        f.i.a.c.b_2 presenter = this.presenter;
        ChatMessage message = this.message;
        if (presenter.d()) {
            ((ChatView) presenter.c()).addMessage(message);
        }
    }
}
