// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm.internal;

import io.realm.RealmFieldType;

public class Property {
    private static final int TYPE_NULLABLE = 64;

    final String name;
    final RealmFieldType type;
    final boolean nullable;
    final boolean isPrimaryKey;
    final String linkedClassName;

    private Property(String name, int type, boolean isPrimaryKey, String linkedClassName) {
        this.name = name;
        this.type = RealmFieldType.values()[type & ~TYPE_NULLABLE];
        this.nullable = (type & TYPE_NULLABLE) != 0;
        this.isPrimaryKey = isPrimaryKey;
        this.linkedClassName = linkedClassName;
    }

    public static int convertFromRealmFieldType(RealmFieldType fieldType, boolean isRequired) {
        return fieldType.ordinal() | (isRequired ? 0 : TYPE_NULLABLE);
    }

    public static long nativeCreatePersistedProperty(String name, int type, boolean isPrimary, boolean isIndexed) {
        return NativeContext.add(new Property(name, type, isPrimary, null));
    }

    public static long nativeCreatePersistedLinkProperty(String name, int type, String linkedToName) {
        return NativeContext.add(new Property(name, type, false, linkedToName));
    }

    /** The value a new row holds in this column. */
    Object defaultValue() {
        if (nullable) return null;
        return type == RealmFieldType.INTEGER ? (Object) 0L : type == RealmFieldType.BOOLEAN ? (Object) false : "";
    }
}
