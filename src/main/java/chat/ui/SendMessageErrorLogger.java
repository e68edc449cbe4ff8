/*
 * Error handler for the send in ChatPresenter.sendMessage: it only logs the throwable at error
 * level, and the message already shown stays as it is.
 */
package chat.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SendMessageErrorLogger implements Consumer {
    public final ChatPresenter presenter;

    public SendMessageErrorLogger(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Log.e(ChatPresenter.TAG, "Failed to send chat message", (Throwable) obj);
    }
}
