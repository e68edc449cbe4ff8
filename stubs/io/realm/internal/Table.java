// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
// A table keeps its rows as value arrays in column order; a deleted row leaves a null, so row
// indices (and the links holding them) stay stable.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Table {
    public static final long NO_MATCH = -1;
    private static final String TABLE_PREFIX = "class_";

    public final long nativePtr = NativeContext.add(this);
    public final NativeContext context;
    public final OsSharedRealm sharedRealm;
    private final String name;
    final OsObjectSchemaInfo schema;
    final List<Object[]> rows = new ArrayList<>();

    Table(OsSharedRealm sharedRealm, String name, OsObjectSchemaInfo schema) {
        this.sharedRealm = sharedRealm;
        this.context = sharedRealm.context;
        this.name = name;
        this.schema = schema;
    }

    public static String getTableNameForClass(String className) {
        return TABLE_PREFIX + className;
    }

    public String getName() {
        return name;
    }

    public UncheckedRow getUncheckedRow(long index) {
        return new UncheckedRow(context, this, index);
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < schema.properties.size(); i++) {
            if (schema.properties.get(i).name.equals(columnName)) return i;
        }
        return NO_MATCH;
    }

    /** A nullable column of the type, added as a migration's addField does. */
    public void addColumn(String name, RealmFieldType type) {
        addColumn((Property) NativeContext.get(Property.nativeCreatePersistedProperty(name, Property.convertFromRealmFieldType(type, false), false, false)));
    }

    void addColumn(Property property) {
        schema.properties.add(property);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == null) continue;
            Object[] row = Arrays.copyOf(rows.get(i), schema.properties.size());
            row[row.length - 1] = property.defaultValue();
            rows.set(i, row);
        }
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    private long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null && Objects.equals(rows.get(i)[(int) columnIndex], value)) return i;
        }
        return NO_MATCH;
    }

    /**
     * Here isDefault is ignored by this setter and by setString, setLong, setBoolean and setLink,
     * which all just store the value. Realm instead uses it to mark the write as a default value
     * for synchronized Realms.
     */
    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(rowIndex, columnIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(rowIndex, columnIndex, value);
    }

    /** Indices of the rows not deleted, in insertion order. */
    public List<Long> getRowIndices() {
        List<Long> indices = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null) indices.add((long) i);
        }
        return indices;
    }

    public Object get(long rowIndex, long columnIndex) {
        return rows.get((int) rowIndex)[(int) columnIndex];
    }

    void set(long rowIndex, long columnIndex, Object value) {
        Property property = schema.properties.get((int) columnIndex);
        if (value == null && !property.nullable && property.linkedClassName == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + property.name + "' to null.");
        }
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }

    boolean isValid(long rowIndex) {
        return rowIndex >= 0 && rowIndex < rows.size() && rows.get((int) rowIndex) != null;
    }

    Table getLinkTarget(long columnIndex) {
        return sharedRealm.tables.get(getTableNameForClass(schema.properties.get((int) columnIndex).linkedClassName));
    }

    /** Inserts a row from the values given (unset ones take the column default), or, with update, overwrites the row holding the same primary key. */
    public long createOrUpdate(Object[] values, Object unset, boolean update) {
        long rowIndex = NO_MATCH;
        for (int i = 0; i < schema.properties.size(); i++) {
            if (schema.properties.get(i).isPrimaryKey && i < values.length && values[i] != unset) {
                rowIndex = findFirst(i, values[i]);
                if (rowIndex != NO_MATCH && !update) {
                    throw new RealmException("Primary key value already exists: " + values[i] + " .");
                }
            }
        }
        if (rowIndex == NO_MATCH) {
            Object[] row = new Object[schema.properties.size()];
            for (int i = 0; i < row.length; i++) row[i] = schema.properties.get(i).defaultValue();
            rows.add(row);
            rowIndex = rows.size() - 1;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != unset) set(rowIndex, i, values[i]);
        }
        return rowIndex;
    }

    public void moveLastOver(long rowIndex) {
        // Realm's moveLastOver moves the last row into the removed slot, which changes that row's
        // index. This stub only nulls the slot, so no other row moves and the row count stays the
        // same.
        rows.set((int) rowIndex, null);
    }
}
