/*
 * Error consumer, shared through one static instance, that logs a failed mentions load at error
 * level under BaseCommentsPresenter's tag.
 */
package app.comments;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer {

    public static final LogErrorConsumer instance = new LogErrorConsumer();

    @Override public final void accept(Object throwable) {
        Log.e(BaseCommentsPresenter.TAG, "Failed to load mentions", (Throwable) throwable);
    }
}
