// Stand-in for ReactiveCache's ProviderGroup (io.reactivecache2.ProviderGroup): cached values per
// key and group. Not served by any registry; the storage is ReactiveCache's.
package io.reactivecache2;

import io.reactivex.Completable;
import io.reactivex.SingleTransformer;

public class ProviderGroup<T> {
    private final ReactiveCache cache;
    private final String key;

    ProviderGroup(ReactiveCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    public SingleTransformer<T, T> readWithLoader(Object group) {
        return cache.readWithLoader(key, group, true);
    }

    public SingleTransformer<T, T> replace(Object group) {
        return cache.replace(key, group, true);
    }

    /** Drops the values of every group. */
    public Completable evict() {
        return cache.evict(key);
    }

    public static class ProviderGroupBuilder {
        private final ReactiveCache cache;

        ProviderGroupBuilder(ReactiveCache cache) {
            this.cache = cache;
        }

        public <T> ProviderGroup<T> withKey(Object key) {
            return new ProviderGroup<>(cache, String.valueOf(key));
        }
    }
}
