// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm;

import io.realm.internal.Table;

public class RealmObjectSchema {
    private final BaseRealm realm;
    public final Table table;

    RealmObjectSchema(BaseRealm realm, Table table) {
        this.realm = realm;
        this.table = table;
    }

    /**
     * Adds a nullable field of a String or Integer type. A table that the stand-in made from the
     * current models has the field already, and keeps it (Realm would refuse a field that exists).
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (table.getColumnIndex(fieldName) == Table.NO_MATCH) {
            table.addColumn(fieldName, fieldType == String.class ? RealmFieldType.STRING : RealmFieldType.INTEGER);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (long index : table.getRowIndices()) {
            function.apply(new DynamicRealmObject(realm, table.getUncheckedRow(index)));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
