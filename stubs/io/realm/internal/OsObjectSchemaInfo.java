// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    public final String className;
    final List<Property> properties = new ArrayList<>();
    public final long nativePtr = NativeContext.add(this);

    public OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public static void nativeAddProperties(long nativePtr, long[] persistedPropPtrs, long[] computedPropPtrs) {
        OsObjectSchemaInfo info = (OsObjectSchemaInfo) NativeContext.get(nativePtr);
        for (long ptr : persistedPropPtrs) info.properties.add((Property) NativeContext.get(ptr));
    }

    public long getMaxColumnIndex() {
        return properties.size() - 1;
    }

    public static class Builder {
        private final String className;
        private final List<Long> persisted = new ArrayList<>();

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            persisted.add(Property.nativeCreatePersistedProperty(name, Property.convertFromRealmFieldType(type, isRequired), isPrimaryKey, isIndexed));
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            persisted.add(Property.nativeCreatePersistedLinkProperty(name, Property.convertFromRealmFieldType(type, false), linkedClassName));
            return this;
        }

        public OsObjectSchemaInfo build() {
            OsObjectSchemaInfo info = new OsObjectSchemaInfo(className);
            nativeAddProperties(info.nativePtr, persisted.stream().mapToLong(Long::longValue).toArray(), new long[0]);
            return info;
        }
    }
}
