/*
 * Read-only schema view: c always throws UnsupportedOperationException, while d returns a g_2 for
 * an existing class found by its internal table name.
 */
package i.c;

import io.realm.internal.Table;

public class h_2 extends c0 {
    public h_2(a_2 realm, i.c.q1.b_2 context) {
        super(realm, context);
    }

    @Override
    public a0 c(String className) {
        throw new UnsupportedOperationException("This 'RealmSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.");
    }

    @Override
    public a0 d(String className){
        b(className, "Null or empty class names are not allowed");
        String internalTableName = Table.l(className);
        // An unknown class yields null rather than an exception, so callers of d must check the
        // result.
        if (!e.r.hasTable(internalTableName)) {
            return null;
        } else {
            Table table = e.r.getTable(internalTableName);
            return new g_2(e, this, table, e(className));
        }
    }
}
