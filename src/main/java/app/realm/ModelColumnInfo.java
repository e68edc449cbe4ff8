/*
 * Keeps the id and name column indices plus maxColumnIndex for one model; copy moves all three
 * from one instance to another, and the casts throw unless both arguments are ModelColumnInfo.
 */
package app.realm;

import app.realm.internal.ColumnInfo;

public final class ModelColumnInfo extends ColumnInfo {
    public long maxColumnIndex;
    public long idColumn;
    public long nameColumn;

    protected ModelColumnInfo() {
        super(0, false);
    }

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final ModelColumnInfo srcInfo = (ModelColumnInfo) src;
        final ModelColumnInfo dstInfo = (ModelColumnInfo) dst;
        dstInfo.idColumn = srcInfo.idColumn;
        dstInfo.nameColumn = srcInfo.nameColumn;
        dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
    }
}
