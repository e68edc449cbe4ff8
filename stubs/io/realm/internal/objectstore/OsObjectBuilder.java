// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
// Collects column values by index, then inserts or updates one row of the table.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmModel;
import io.realm.internal.NativeContext;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Arrays;
import java.util.Set;

public class OsObjectBuilder {
    private static final Object UNSET = new Object();

    private final Table table;
    public final long builderPtr;
    private final boolean ignoreFieldsWithSameValue;

    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
        this.builderPtr = nativeCreateBuilder(maxColumnIndex + 1);
        this.ignoreFieldsWithSameValue = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
    }

    public void addInteger(long columnIndex, Number val) {
        if (val == null) {
            nativeAddNull(builderPtr, columnIndex);
        } else {
            nativeAddInteger(builderPtr, columnIndex, val.longValue());
        }
    }

    public void addString(long columnIndex, String val) {
        if (val == null) {
            nativeAddNull(builderPtr, columnIndex);
        } else {
            nativeAddString(builderPtr, columnIndex, val);
        }
    }

    public void addBoolean(long columnIndex, Boolean val) {
        if (val == null) {
            nativeAddNull(builderPtr, columnIndex);
        } else {
            nativeAddBoolean(builderPtr, columnIndex, val);
        }
    }

    public void addObject(long columnIndex, RealmModel val) {
        if (val == null) {
            nativeAddNull(builderPtr, columnIndex);
        } else {
            nativeAddObject(builderPtr, columnIndex, ((RealmObjectProxy) val).realmGet$proxyState().row.getIndex());
        }
    }

    public UncheckedRow createNewObject() {
        try {
            long rowIndex = nativeCreateOrUpdate(table.sharedRealm.getNativePtr(), table.nativePtr, builderPtr, false, false);
            return new UncheckedRow(table.context, table, rowIndex);
        } finally {
            nativeDestroyBuilder(builderPtr);
        }
    }

    public void updateExistingObject() {
        try {
            nativeCreateOrUpdate(table.sharedRealm.getNativePtr(), table.nativePtr, builderPtr, true, ignoreFieldsWithSameValue);
        } finally {
            nativeDestroyBuilder(builderPtr);
        }
    }

    public static long nativeCreateBuilder(long size) {
        Object[] values = new Object[(int) size];
        Arrays.fill(values, UNSET);
        return NativeContext.add(values);
    }

    private static Object[] values(long builderPtr) {
        return (Object[]) NativeContext.get(builderPtr);
    }

    public static void nativeAddNull(long builderPtr, long columnIndex) {
        values(builderPtr)[(int) columnIndex] = null;
    }

    public static void nativeAddInteger(long builderPtr, long columnIndex, long val) {
        values(builderPtr)[(int) columnIndex] = val;
    }

    public static void nativeAddString(long builderPtr, long columnIndex, String val) {
        values(builderPtr)[(int) columnIndex] = val;
    }

    public static void nativeAddBoolean(long builderPtr, long columnIndex, boolean val) {
        values(builderPtr)[(int) columnIndex] = val;
    }

    public static void nativeAddObject(long builderPtr, long columnIndex, long rowIndex) {
        values(builderPtr)[(int) columnIndex] = rowIndex;
    }

    public static long nativeCreateOrUpdate(long sharedRealmPtr, long tablePtr, long builderPtr, boolean updateExistingObject, boolean ignoreFieldsWithSameValue) {
        return ((Table) NativeContext.get(tablePtr)).createOrUpdate(values(builderPtr), UNSET, updateExistingObject);
    }

    public static void nativeDestroyBuilder(long builderPtr) {
        NativeContext.remove(builderPtr);
    }
}
