// Stand-in for Realm (io.realm, realm-java 5.11-6.x API): the native core does not load on the JVM, so rows live in in-memory tables.
package io.realm.internal;

public class UncheckedRow implements Row {
    private final Table parent;
    private final long index;

    public UncheckedRow(NativeContext context, Table parent, long index) {
        this.parent = parent;
        this.index = index;
    }

    @Override public Table getTable() {
        return parent;
    }

    @Override public long getIndex() {
        return index;
    }

    @Override public long getColumnIndex(String columnName) {
        return parent.getColumnIndex(columnName);
    }

    @Override public long getLong(long columnIndex) {
        Object value = parent.get(index, columnIndex);
        return value == null ? 0 : (Long) value;
    }

    @Override public boolean getBoolean(long columnIndex) {
        return Boolean.TRUE.equals(parent.get(index, columnIndex));
    }

    @Override public String getString(long columnIndex) {
        return (String) parent.get(index, columnIndex);
    }

    @Override public long getLink(long columnIndex) {
        return (Long) parent.get(index, columnIndex);
    }

    @Override public boolean isNullLink(long columnIndex) {
        Object link = parent.get(index, columnIndex);
        return link == null || !parent.getLinkTarget(columnIndex).isValid((Long) link);
    }

    @Override public boolean isNull(long columnIndex) {
        return parent.get(index, columnIndex) == null;
    }

    @Override public void setLong(long columnIndex, long value) {
        parent.set(index, columnIndex, value);
    }

    @Override public void setBoolean(long columnIndex, boolean value) {
        parent.set(index, columnIndex, value);
    }

    @Override public void setString(long columnIndex, String value) {
        parent.set(index, columnIndex, value);
    }

    @Override public void setNull(long columnIndex) {
        parent.set(index, columnIndex, null);
    }

    @Override public void setLink(long columnIndex, long value) {
        parent.set(index, columnIndex, value);
    }

    @Override public void nullifyLink(long columnIndex) {
        parent.set(index, columnIndex, null);
    }

    @Override public boolean isAttached() {
        return parent.isValid(index);
    }
}
