// Stand-in for ReactiveCache's Provider (io.reactivecache2.Provider): one cached value per key.
// Not served by any registry; the storage is ReactiveCache's.
package io.reactivecache2;

import io.reactivex.Maybe;
import io.reactivex.SingleTransformer;

public class Provider<T> {
    private final ReactiveCache cache;
    private final String key;
    private final boolean expirable;

    Provider(ReactiveCache cache, String key, boolean expirable) {
        this.cache = cache;
        this.key = key;
        this.expirable = expirable;
    }

    public SingleTransformer<T, T> readWithLoader() {
        return cache.readWithLoader(key, "", expirable);
    }

    public SingleTransformer<T, T> replace() {
        return cache.replace(key, "", expirable);
    }

    /** The stored value, without a loader; empty when nothing is stored. */
    public Maybe<T> read() {
        return Maybe.fromCallable(() -> cache.<T>read(key, "", expirable));
    }

    public static class ProviderBuilder {
        private final ReactiveCache cache;
        private boolean expirable = true;

        ProviderBuilder(ReactiveCache cache) {
            this.cache = cache;
        }

        /** A value that is not expirable survives the disk size limit. */
        public ProviderBuilder expirable(boolean expirable) {
            this.expirable = expirable;
            return this;
        }

        public <T> Provider<T> withKey(Object key) {
            return new Provider<>(cache, String.valueOf(key), expirable);
        }
    }
}
