/*
 * Error callback for AccountHelper's background cache eviction. It casts the raw value to
 * Throwable and logs it under AccountHelper's tag, leaving logout unaffected.
 */
package app.session;

import android.util.Log;

public final class EvictAllErrorConsumer implements io.reactivex.functions.Consumer {
    public static final EvictAllErrorConsumer INSTANCE = new EvictAllErrorConsumer();

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        String tag = AccountHelper.TAG;
        Log.e(tag, "Failed to evict all cache", error);
    }
}
