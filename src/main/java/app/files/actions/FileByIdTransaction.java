package app.files.actions;

import com.dalvivel.android.model.File;

import io.realm.RealmFieldType;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Runs inside a Realm transaction and removes every stored entry whose id matches the given file,
 * so the offline copy is forgotten.
 */
public final class FileByIdTransaction implements i.c.q.a_2 {
    public final File file;
    @Override public final void a(i.c.q realm) {
        File file = this.file;
        realm.a();
        DescriptorOrdering descriptorOrdering = new DescriptorOrdering();
        i.c.a0 realmObjectSchema = null;
        TableQuery where;
        // The query is built only when File is a Realm model; otherwise where and the schema stay
        // null and the later calls would throw.
        if (!i.c.x.class.isAssignableFrom(File.class)) {
            realmObjectSchema = null;
            where = null;
        } else {
            realmObjectSchema = realm.v.f(File.class);
            Table table = realmObjectSchema.e;
            long nativeWhere = table.nativeWhere(table.p);
            where = new TableQuery(table.q, table, nativeWhere);
        }

        // match the stored entries by the file's id
        Integer id = file.getId();
        realm.a();
        i.c.q1.t.c_2 columnInfo = realmObjectSchema.g("id", RealmFieldType.INTEGER);
        // A null id is matched with an is-null test, because an equality test needs a primitive
        // value.
        if (id == null) {
            long[] columnKeys = columnInfo.d();
            long[] tablePointers = columnInfo.e();

            where.nativeIsNull(where.o, columnKeys, tablePointers);

            where.p = false;
        } else {
            long[] columnKeys = columnInfo.d();
            long[] tablePointers = columnInfo.e();

            where.nativeEqual(where.o, columnKeys, tablePointers, (long)(int)(id).intValue());

            where.p = false;
        }

        // The query is turned into live results with no sort or distinct, since the ordering is
        // left empty.
        realm.a();
        OsSharedRealm sharedRealm = realm.r;
        int n = OsResults.n;
        where.a();
        long nativePtr = where.o;
        DescriptorOrdering descriptors = descriptorOrdering;
        long nativePtr2 = descriptors.n;
        long nativeCreateResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr
                (), nativePtr, nativePtr2);
        OsResults osResults = new OsResults(sharedRealm, where.n, nativeCreateResults);
        i.c.b0<File> realmObjectUtils = new i.c.b0<>(
                realm, osResults, File.class);

        // These two calls act on every matched row at once, so more than one entry with the same
        // id is also handled.
        realmObjectUtils.d();
        realmObjectUtils.c();
    }

    public FileByIdTransaction(File file) {
        this.file = file;
    }
}
