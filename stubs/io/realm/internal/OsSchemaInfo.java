// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm.internal;

public final class OsSchemaInfo {
    private final OsSharedRealm sharedRealm;

    public OsSchemaInfo(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    /** The schema of the class as its table stands now, in column order. */
    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return sharedRealm.tables.get(Table.getTableNameForClass(className)).schema;
    }
}
