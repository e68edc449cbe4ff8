/*
 * Column info holding two column keys and a maximum column index; copy moves all three between
 * instances, and the superclass is built with zero columns.
 */
package app.realm;

import io.realm.internal.ColumnInfo;

public final class ProxyColumnInfoTwo extends ColumnInfo {
    public long maxColumnIndex;
    public long firstColumnKey;
    public long secondColumnKey;

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        final ProxyColumnInfoTwo src = (ProxyColumnInfoTwo) rawSrc;
        final ProxyColumnInfoTwo dst = (ProxyColumnInfoTwo) rawDst;
        dst.firstColumnKey = src.firstColumnKey;
        dst.secondColumnKey = src.secondColumnKey;
        dst.maxColumnIndex = src.maxColumnIndex;
    }

    protected ProxyColumnInfoTwo() {
        super(0, false);
    }
}
