/*
 * Shared error handler for resending queued messages: it logs the throwable at error level under
 * ChatPresenter's tag.
 */
package chat.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class SendFailureSilentLogger implements Consumer {
    public static final SendFailureSilentLogger INSTANCE = new SendFailureSilentLogger();

    @Override
    public final void accept(Object obj) {
        Log.e(ChatPresenter.TAG, "Failed to send chat message", (Throwable) obj);
    }
}
