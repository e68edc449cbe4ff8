package app.discussions.mentions;

import android.util.Log;

import i.b.i0.f_2;

/**
 * Stateless singleton that only logs mention load failures, with no user-facing error.
 */
public final class MentionsErrorLogger implements f_2 {

    public static final MentionsErrorLogger INSTANCE = new MentionsErrorLogger();

    @Override public final void d(Object o) {
        final Throwable throwable = (Throwable) o;
        Log.e(MentionsPresenter.TAG, "Failed to load mentions", throwable);
    }
}
