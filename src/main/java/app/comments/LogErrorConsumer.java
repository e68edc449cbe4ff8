package app.comments;

import android.util.Log;

import i.b.i0.f_2;

/**
 * Logs a failed mention load instead of passing it on; there is one shared instance.
 */
public final class LogErrorConsumer implements f_2 {

    public static final LogErrorConsumer instance = new LogErrorConsumer();

    @Override public final void d(Object throwable) {
        Log.e(BaseCommentsPresenter.TAG, "Failed to load mentions", (Throwable) throwable);
    }
}
