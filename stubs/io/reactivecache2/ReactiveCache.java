// Stand-in for ReactiveCache (io.reactivecache2.ReactiveCache), not served by any registry. Values
// are kept as JSON files (through Jolyglot) in the cache directory, one file per key and group,
// together with the value's class so a Single<T> reads back as T. Entries never expire by time;
// past diskCacheSize the least recently used expirable entries are dropped.
package io.reactivecache2;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.victoralbertos.jolyglot.Jolyglot;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ReactiveCache {
    private static final String EXPIRABLE = ".json";
    private static final String KEPT = ".keep";
    private static final Logger LOG = Logger.getLogger(ReactiveCache.class.getName());

    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final long maxBytes;
    private final File directory;
    private final Jolyglot jolyglot;

    private ReactiveCache(Builder builder, File cacheDirectory, Jolyglot jolyglot) {
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
        this.maxBytes = builder.diskCacheSize * 1024L * 1024L;
        this.directory = new File(cacheDirectory, "reactivecache");
        this.directory.mkdirs();
        this.jolyglot = jolyglot;
    }

    /** One value per key. */
    public Provider.ProviderBuilder provider() {
        return new Provider.ProviderBuilder(this);
    }

    /** One value per key and group. */
    public ProviderGroup.ProviderGroupBuilder providerGroup() {
        return new ProviderGroup.ProviderGroupBuilder(this);
    }

    /** The stored value if there is one, otherwise the loader's value, which is then stored. */
    <T> SingleTransformer<T, T> readWithLoader(String key, Object group, boolean expirable) {
        return loader -> Single.defer(() -> {
            T stored = read(key, group, expirable);
            return stored != null ? Single.just(stored) : this.<T>replace(key, group, expirable).apply(loader);
        });
    }

    /** Always runs the loader and stores its value; a failed loader falls back to the stored value. */
    <T> SingleTransformer<T, T> replace(String key, Object group, boolean expirable) {
        return loader -> loader
                .doOnSuccess(data -> save(key, group, data, expirable))
                .onErrorResumeNext(error -> {
                    T stored = useExpiredDataIfLoaderNotAvailable ? read(key, group, expirable) : null;
                    return stored != null ? Single.just(stored) : Single.<T>error(error);
                });
    }

    /** Drops every group stored under the key. */
    Completable evict(String key) {
        String prefix = encode(key) + "$";
        return Completable.fromAction(() -> {
            synchronized (this) {
                for (File file : directory.listFiles((dir, name) -> name.startsWith(prefix))) {
                    file.delete();
                }
            }
        });
    }

    /** The stored value, or null when there is none or it cannot be read back. */
    synchronized <T> T read(String key, Object group, boolean expirable) {
        File file = file(key, group, expirable);
        if (!file.exists()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        try {
            Record record = jolyglot.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Record.class);
            Type type = Class.forName(record.type);
            if (!record.typeArguments.isEmpty()) {
                Type[] arguments = new Type[record.typeArguments.size()];
                for (int i = 0; i < arguments.length; i++) {
                    arguments[i] = Class.forName(record.typeArguments.get(i));
                }
                type = jolyglot.newParameterizedType(type, arguments);
            }
            return jolyglot.fromJson(record.data, type);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Could not read " + file, e);
            return null;
        }
    }

    /** Stores the value; one that cannot be stored (e.g. not serializable) is only logged. */
    private synchronized void save(String key, Object group, Object data, boolean expirable) {
        Record record = new Record();
        // Lists, sets and maps are stored by their interface and the class of their first entry
        record.type = (data instanceof List ? List.class : data instanceof Set ? Set.class
                : data instanceof Map ? Map.class : data.getClass()).getName();
        record.typeArguments = new ArrayList<>();
        if (data instanceof Collection && !((Collection<?>) data).isEmpty()) {
            record.typeArguments.add(((Collection<?>) data).iterator().next().getClass().getName());
        } else if (data instanceof Map && !((Map<?, ?>) data).isEmpty()) {
            Map.Entry<?, ?> entry = ((Map<?, ?>) data).entrySet().iterator().next();
            record.typeArguments.add(entry.getKey().getClass().getName());
            record.typeArguments.add(entry.getValue().getClass().getName());
        }
        try {
            record.data = jolyglot.toJson(data);
            Files.write(file(key, group, expirable).toPath(), jolyglot.toJson(record).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Could not store " + key + "$" + group, e);
            return;
        }

        File[] files = directory.listFiles();
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxBytes; i++) {
            if (files[i].getName().endsWith(EXPIRABLE)) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }

    private File file(String key, Object group, boolean expirable) {
        return new File(directory, encode(key) + "$" + encode(String.valueOf(group)) + (expirable ? EXPIRABLE : KEPT));
    }

    private static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    private static final class Record {
        String type;
        List<String> typeArguments;
        String data;
    }

    public static class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;
        private int diskCacheSize = 100;

        /** Serve the stored value when the loader fails. */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        /** Disk space for the cache, in megabytes. */
        public Builder diskCacheSize(int megabytes) {
            this.diskCacheSize = megabytes;
            return this;
        }

        public ReactiveCache using(File cacheDirectory, Jolyglot jolyglot) {
            if (cacheDirectory == null) {
                throw new InvalidParameterException("File cache directory can not be null");
            }
            if (!cacheDirectory.exists()) {
                throw new InvalidParameterException("File cache directory does not exist");
            }
            if (!cacheDirectory.canWrite()) {
                throw new InvalidParameterException("File cache directory is not writable");
            }
            return new ReactiveCache(this, cacheDirectory, jolyglot);
        }
    }
}
