// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

public class RealmSchema {
    private final BaseRealm realm;
    public ColumnIndices columnIndices;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        Table table = realm.sharedRealm.tables.get(Table.getTableNameForClass(className));
        return table == null ? null : new RealmObjectSchema(realm, table);
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return realm.sharedRealm.tables.get(Table.getTableNameForClass(clazz.getSimpleName()));
    }

    public void checkColumnInfo() {
        if (columnIndices == null) {
            columnIndices = new ColumnIndices(realm.configuration.schemaMediator, new OsSchemaInfo(realm.sharedRealm));
        }
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        checkColumnInfo();
        return columnIndices.getColumnInfo(clazz);
    }
}
