/*
 * Completion callback for AccountHelper's background cache eviction; it only logs an info line
 * under AccountHelper's tag.
 */
package app.session;

import android.util.Log;

public final class EvictAllAction implements io.reactivex.functions.Action {
    public static final EvictAllAction INSTANCE = new EvictAllAction();

    @Override
    public final void run() {
        String tag = AccountHelper.TAG;
        Log.i(tag, "All cache evicted");
    }
}
