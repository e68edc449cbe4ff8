// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
// One instance per open Realm; the tables of each Realm file (canonical path) are kept for the
// life of the process.
package io.realm.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OsSharedRealm {
    private static final Map<String, Map<String, Table>> files = new HashMap<>();
    private static final Map<String, Long> versions = new HashMap<>();

    public final NativeContext context = new NativeContext();
    public final Map<String, Table> tables;
    private final String path;
    private final long nativePtr = NativeContext.add(this);

    public OsSharedRealm(String path) {
        synchronized (files) {
            this.path = path;
            this.tables = files.computeIfAbsent(path, p -> new LinkedHashMap<>());
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    /** -1 for a file never opened. */
    public long getSchemaVersion() {
        synchronized (files) {
            return versions.getOrDefault(path, -1L);
        }
    }

    public void setSchemaVersion(long version) {
        synchronized (files) {
            versions.put(path, version);
        }
    }

    /** The table of the class, created or given the columns it lacks. */
    public Table getTable(OsObjectSchemaInfo expected) {
        String name = Table.getTableNameForClass(expected.className);
        Table table = tables.computeIfAbsent(name, n -> new Table(this, n, new OsObjectSchemaInfo(expected.className)));
        for (Property property : expected.properties) {
            if (table.getColumnIndex(property.name) == Table.NO_MATCH) table.addColumn(property);
        }
        return table;
    }
}
