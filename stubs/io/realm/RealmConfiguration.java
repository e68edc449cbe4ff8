// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import java.io.File;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    public final String canonicalPath;
    final long schemaVersion;
    final RealmMigration migration;
    final RealmProxyMediator schemaMediator;

    private RealmConfiguration(String canonicalPath, long schemaVersion, RealmMigration migration, RealmProxyMediator schemaMediator) {
        this.canonicalPath = canonicalPath;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
        this.schemaMediator = schemaMediator;
    }

    public static class Builder {
        private final File directory;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            this(BaseRealm.applicationContext);
        }

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        /**
         * Any value is accepted here, negative ones too; the real builder throws
         * IllegalArgumentException for a schema version below zero.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * A null migration is stored as given, unlike the real builder, which throws
         * IllegalArgumentException for it.
         */
        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            // The default module: the generated mediator of every model class.
            RealmProxyMediator mediator;
            try {
                mediator = (RealmProxyMediator) Class.forName("io.realm.DefaultRealmModuleMediator").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of io.realm.DefaultRealmModuleMediator", e);
            }
            return new RealmConfiguration(new File(directory, DEFAULT_REALM_NAME).getAbsolutePath(), schemaVersion, migration, mediator);
        }
    }
}
