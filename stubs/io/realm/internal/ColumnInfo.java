// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm.internal;

public abstract class ColumnInfo {
    public ColumnInfo(int mapSize, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.properties.indexOf(objectSchemaInfo.properties.stream()
                .filter(p -> p.name.equals(columnName)).findFirst()
                .orElseThrow(() -> new IllegalStateException("Property " + columnName + " not found")));
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
