/*
 * Error handler for ChatPresenter's topic subscription: it logs each throwable at error level
 * under the presenter's tag.
 */
package chat.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ChatMessageErrorLogger implements Consumer {
    public final ChatPresenter presenter;

    public ChatMessageErrorLogger(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Log.e(ChatPresenter.TAG, "Chat message error", (Throwable) obj);
    }
}
