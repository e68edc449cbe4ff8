// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm;

import android.content.Context;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm extends BaseRealm {
    // One instance per thread and file, as Realm's cache gives.
    private static final ThreadLocal<Map<String, Realm>> instances = ThreadLocal.withInitial(HashMap::new);

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        for (OsObjectSchemaInfo expected : configuration.schemaMediator.getExpectedObjectSchemaInfoMap().values()) {
            sharedRealm.getTable(expected);
        }
    }

    public static synchronized void init(Context context, String userAgent) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
    }

    /**
     * Opens the file of the configuration; a file last opened with a lower schema version is
     * first given the new columns, then migrated.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        // A null configuration fails here with a NullPointerException, unlike the real
        // getInstance, which throws IllegalArgumentException.
        Realm realm = instances.get().get(configuration.canonicalPath);
        if (realm != null) {
            return realm;
        }
        realm = new Realm(configuration);
        long version = realm.sharedRealm.getSchemaVersion();
        if (version > configuration.schemaVersion) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.", configuration.schemaVersion, version));
        }
        if (version != -1 && version < configuration.schemaVersion && configuration.migration != null) {
            configuration.migration.migrate(new DynamicRealm(configuration), version, configuration.schemaVersion);
        }
        realm.sharedRealm.setSchemaVersion(configuration.schemaVersion);
        instances.get().put(configuration.canonicalPath, realm);
        return realm;
    }

    /**
     * The transaction simply runs, with no begin, commit or cancel, so a throwing transaction
     * keeps the writes it already made; the real Realm cancels them and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        transaction.execute(this);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkNotNullObject(object);
        return copyOrUpdate(object, false, new HashMap<>(), new HashSet<>(Arrays.asList(flags)));
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkNotNullObject(object);
        return copyOrUpdate(object, true, new HashMap<>(), new HashSet<>(Arrays.asList(flags)));
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        List<E> realmObjects = new ArrayList<>();
        if (objects == null) {
            return realmObjects;
        }
        Map<RealmModel, RealmObjectProxy> cache = new HashMap<>();
        for (E object : objects) {
            checkNotNullObject(object);
            realmObjects.add(copyOrUpdate(object, true, cache, new HashSet<>(Arrays.asList(flags))));
        }
        return realmObjects;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * No write transaction is needed for a copy here, while the real Realm rejects one made
     * outside a write transaction.
     */
    private <E extends RealmModel> E copyOrUpdate(E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        checkIfValid();
        return configuration.schemaMediator.copyOrUpdate(this, object, update, cache, flags);
    }

    private void checkNotNullObject(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
