/*
 * Logs a failed mentions load with its stack trace under the presenter's tag, without touching any
 * view state.
 */
package app.discussions.mentions;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class MentionsErrorLogger implements Consumer {

    /**
     * Stateless, so one instance is shared.
     */
    public static final MentionsErrorLogger INSTANCE = new MentionsErrorLogger();

    @Override public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        Log.e(MentionsPresenter.TAG, "Failed to load mentions", throwable);
    }
}
