package i.c;

import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Proxy subclass of File whose getters and setters read and write a database row instead of plain
 * fields, so each accessor resolves a column key held in b against the row held in c.
 */
public class y0 extends File
        implements i.c.q1.n, z0 {

    public static final OsObjectSchemaInfo a;

    public a_2 b;
    public p<File> c;

    /**
     * Column keys for every persisted File field, looked up once by name from the schema so
     * accessors never search by name.
     */
    public static final class a_2 extends i.c.q1.c_2 {
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;
        public long p;
        public long q;
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            // The 12 matches the number of fields registered below; a mismatch would leave keys
            // unset.
            super(12, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("File");
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("contentType", "contentType", objectSchemaInfo);
            this.h = a("friendlyName", "friendlyName", objectSchemaInfo);
            this.i = a("name", "name", objectSchemaInfo);
            this.j = a("lastModified", "lastModified", objectSchemaInfo);
            this.k = a("size", "size", objectSchemaInfo);
            this.l = a("versions", "versions", objectSchemaInfo);
            this.m = a("uploader", "uploader", objectSchemaInfo);
            this.n = a("groupId", "groupId", objectSchemaInfo);
            this.o = a("accountId", "accountId", objectSchemaInfo);
            this.p = a("glink", "glink", objectSchemaInfo);
            this.q = a("group", "group", objectSchemaInfo);
            // Key e is taken from the object schema itself and is handed to OsObjectBuilder when
            // rows are built.
            this.e = objectSchemaInfo.a();
        }

        @Override
        public final void b(i.c.q1.c_2 src, i.c.q1.c_2 dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * The constructor only calls c.c(), so b() is expected to have run and set c before it.
     */
    public y0() {
        this.c.c();
    }

    @Override
    public void b() {
        if (this.c != null) {
            return;
        }
        final i.c.a_2.c_2 context =
                (i.c.a_2.c_2) i.c.a_2.n.get();
        this.b = (a_2) context.c;
        this.c = new p<>(this);
        this.c.f = context.a;
        this.c.d = context.b;
        this.c.g = context.d;
        this.c.h = context.e;
    }

    @Override
    public p<?> a() {
        return this.c;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each getter calls f.a() before reading the row, so the realm check always runs ahead of
        // the read.
        this.c.f.a();
        return (int) this.c.d.p(this.b.f);
    }

    @Override
    public void realmSet$id(int value) {

        // The id is the primary key. A default-value pass leaves it alone, and any other
        // assignment throws after the realm check.
        if (this.c.c) return;

        this.c.f.a();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$contentType() {
        this.c.f.a();
        return (java.lang.String) this.c.d.q(this.b.g);
    }

    @Override
    public void realmSet$contentType(String value) {

        // When c.c is set, a write goes through the table by row index with a trailing true flag,
        // and only if g allows it. Otherwise the write goes straight to the row after the realm
        // check.
        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            // Null clears the column, which the schema allows because contentType is registered as
            // nullable.
            if (value == null) {
                row.f().r(this.b.g, row.l(), true);
            } else {
                row.f().s(this.b.g, row.l(), value, true);
            }
        } else {
            this.c.f.a();
            if (value == null) {
                this.c.d.h(this.b.g);
            } else {
                this.c.d.d(this.b.g, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$friendlyName() {
        this.c.f.a();
        return (java.lang.String) this.c.d.q(this.b.h);
    }

    @Override
    public void realmSet$friendlyName(String value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            if (value == null) {
                row.f().r(this.b.h, row.l(), true);
            } else {
                row.f().s(this.b.h, row.l(), value, true);
            }
        } else {
            this.c.f.a();
            if (value == null) {
                this.c.d.h(this.b.h);
            } else {
                this.c.d.d(this.b.h, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        this.c.f.a();
        return (java.lang.String) this.c.d.q(this.b.i);
    }

    @Override
    public void realmSet$name(String value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            if (value == null) {
                row.f().r(this.b.i, row.l(), true);
            } else {
                row.f().s(this.b.i, row.l(), value, true);
            }
        } else {
            this.c.f.a();
            if (value == null) {
                this.c.d.h(this.b.i);
            } else {
                this.c.d.d(this.b.i, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastModified() {
        this.c.f.a();
        return (long) this.c.d.p(this.b.j);
    }

    @Override
    public void realmSet$lastModified(long value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            // Primitive columns have no null branch, so the value is always written.
            row.f().q(this.b.j, row.l(), value, true);
        } else {
            this.c.f.a();
            this.c.d.u(this.b.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$size() {
        this.c.f.a();
        return (long) this.c.d.p(this.b.k);
    }

    @Override
    public void realmSet$size(long value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            row.f().q(this.b.k, row.l(), value, true);
        } else {
            this.c.f.a();
            this.c.d.u(this.b.k, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$versions() {
        this.c.f.a();
        return (int) this.c.d.p(this.b.l);
    }

    @Override
    public void realmSet$versions(int value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            row.f().q(this.b.l, row.l(), value, true);
        } else {
            this.c.f.a();
            this.c.d.u(this.b.l, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public User realmGet$uploader() {
        this.c.f.a();
        // A null link column reads as null; otherwise the linked User proxy is fetched by its row
        // key.
        if (this.c.d.g(this.b.m)) {
            return null;
        }
        return this.c.f.f(User.class, this.c.d.n(this.b.m), false, Collections.emptyList());
    }

    @Override
    public void realmSet$uploader(User value) {

        if (this.c.c) {
            if (!this.c.g) return;
            // Fields named in the exclusion list h are skipped during a default-value pass.
            if (this.c.h.contains("uploader")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = y.isManaged(value);
                // An unmanaged User is first copied into this realm through u, because a link can
                // only point at a row in the same realm.
                if (!isManaged) {
                    value = ((q) this.c.f).u(value);
                }
            }
            final i.c.q1.p row = this.c.d;
            if (value == null) {
                row.B(this.b.m);
            } else {
                // c.a(value) runs on the linked object before its row key is stored.
                this.c.a(value);
                row.f().p(this.b.m, row.l(), ((i.c.q1.n) value).a().d.l(), true);
            }
        } else {
            this.c.f.a();
            if (value == null) {
                this.c.d.B(this.b.m);
                return;
            }
            this.c.a(value);
            this.c.d.r(this.b.m, ((i.c.q1.n) value).a().d.l());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$groupId() {
        this.c.f.a();
        return (int) this.c.d.p(this.b.n);
    }

    @Override
    public void realmSet$groupId(int value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            row.f().q(this.b.n, row.l(), value, true);
        } else {
            this.c.f.a();
            this.c.d.u(this.b.n, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$accountId() {
        this.c.f.a();
        return (int) this.c.d.p(this.b.o);
    }

    @Override
    public void realmSet$accountId(int value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            row.f().q(this.b.o, row.l(), value, true);
        } else {
            this.c.f.a();
            this.c.d.u(this.b.o, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$glink() {
        this.c.f.a();
        return (java.lang.String) this.c.d.q(this.b.p);
    }

    @Override
    public void realmSet$glink(String value) {

        if (this.c.c) {
            if (!this.c.g) return;
            final i.c.q1.p row = this.c.d;
            if (value == null) {
                row.f().r(this.b.p, row.l(), true);
            } else {
                row.f().s(this.b.p, row.l(), value, true);
            }
        } else {
            this.c.f.a();
            if (value == null) {
                this.c.d.h(this.b.p);
            } else {
                this.c.d.d(this.b.p, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Group realmGet$group() {
        this.c.f.a();
        // Same pattern as uploader: a null link yields null, otherwise the Group proxy is built
        // for the linked row.
        if (this.c.d.g(this.b.q)) {
            return null;
        }
        return this.c.f.f(Group.class, this.c.d.n(this.b.q), false, Collections.emptyList());
    }

    @Override
    public void realmSet$group(Group value) {

        if (this.c.c) {
            if (!this.c.g) return;
            if (this.c.h.contains("group")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = y.isManaged(value);
                if (!isManaged) {
                    value = ((q) this.c.f).u(value);
                }
            }
            final i.c.q1.p row = this.c.d;
            if (value == null) {
                row.B(this.b.q);
            } else {
                this.c.a(value);
                row.f().p(this.b.q, row.l(), ((i.c.q1.n) value).a().d.l(), true);
            }
        } else {
            this.c.f.a();
            if (value == null) {
                this.c.d.B(this.b.q);
                return;
            }
            this.c.a(value);
            this.c.d.r(this.b.q, ((i.c.q1.n) value).a().d.l());
        }
    }

    /**
     * Copies an object into realm and returns its managed proxy. An object already managed by a
     * realm with the same path is returned unchanged, and one from a realm on another thread is
     * rejected. The cache maps source objects to proxies made during this call, so shared or
     * cyclic references resolve to one proxy.
     */
    public static File c(q realm, a_2 columnInfo, File object, boolean update, Map<x, i.c.q1.n> cache, Set<i_2> flags) {
        if (object instanceof i.c.q1.n) {
            final i.c.q1.n proxy = (i.c.q1.n) object;
            final p<?> proxyState = proxy.a();
            if (proxyState.f != null) {
                final i.c.a_2 otherRealm = proxyState.f;
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.p.f_4.equals(realm.p.f_4)) {
                    return object;
                }
            }
        }
        // The thread-local context is taken here because the proxy constructor reads it through
        // b(), so it must be filled before new y0() and cleared afterwards.
        final i.c.a_2.c_2 objectContext = (i.c.a_2.c_2) i.c.a_2.n.get();
        i.c.q1.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (File) cachedRealmObject;
        }

        File realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.v.g(File.class);
            final long pkColumnIndex = columnInfo.f;
            // Looks up an existing row by primary key. A result of -1 means no row has this id, so
            // the object is inserted rather than updated.
            final long rowIndex = table.b(pkColumnIndex, (long) object.realmGet$id());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    final UncheckedRow row = table.m(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.emptyList();
                    realmObject = new y0();
                    cache.put(object, (i.c.q1.n) realmObject);
                } finally {
                    // The context is cleared in finally so a failure cannot leave a stale row for
                    // the next proxy made on this thread.
                    objectContext.a();
                }
            }
        }

        // On update, every column is rewritten in one builder pass, including links, which are
        // resolved recursively with update set to true.
        if (canUpdate) {
            // update the existing row with the values of the given object
            OsObjectBuilder builder = new OsObjectBuilder(realm.v.g(File.class), columnInfo.e, flags);
            builder.b(columnInfo.f, object.realmGet$id());
            builder.l(columnInfo.g, object.realmGet$contentType());
            builder.l(columnInfo.h, object.realmGet$friendlyName());
            builder.l(columnInfo.i, object.realmGet$name());
            builder.f(columnInfo.j, object.realmGet$lastModified());
            builder.f(columnInfo.k, object.realmGet$size());
            builder.b(columnInfo.l, object.realmGet$versions());

            User uploaderObj = object.realmGet$uploader();
            if (uploaderObj == null) {
                // A null link is written as an explicit null so that update clears any link left
                // over from an earlier value.
                OsObjectBuilder.nativeAddNull(builder.o, columnInfo.m);
            } else {
                User cacheuploader = (User) cache.get(uploaderObj);
                if (cacheuploader != null) {
                    builder.g(columnInfo.m, cacheuploader);
                } else {
                    // The column info for the linked class is fetched after realm.v.a() is called.
                    realm.v.a();
                    builder.g(columnInfo.m, o1.c(realm, (o1.a_2) realm.v.f.a(User.class), uploaderObj, true, cache, flags));
                }
            }

            builder.b(columnInfo.n, object.realmGet$groupId());
            builder.b(columnInfo.o, object.realmGet$accountId());
            builder.l(columnInfo.p, object.realmGet$glink());

            Group groupObj = object.realmGet$group();
            if (groupObj == null) {
                OsObjectBuilder.nativeAddNull(builder.o, columnInfo.q);
            } else {
                Group cachegroup = (Group) cache.get(groupObj);
                if (cachegroup != null) {
                    builder.g(columnInfo.q, cachegroup);
                } else {
                    realm.v.a();
                    builder.g(columnInfo.q, a1.c(realm, (a1.a_2) realm.v.f.a(Group.class), groupObj, true, cache, flags));
                }
            }

            // Commits the update to the existing row; realmObject already wraps that row.
            builder.o();
            return realmObject;
        } else {
            // The cache is checked again because resolving links higher in the graph may have
            // copied this object already.
            cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return (File) cachedRealmObject;
            } else {
                File res = realmObject;
                // copy
                final Table table = realm.v.g(File.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                builder.b(columnInfo.f, object.realmGet$id());
                builder.l(columnInfo.g, object.realmGet$contentType());
                builder.l(columnInfo.h, object.realmGet$friendlyName());
                builder.l(columnInfo.i, object.realmGet$name());
                builder.f(columnInfo.j, object.realmGet$lastModified());
                builder.f(columnInfo.k, object.realmGet$size());
                builder.b(columnInfo.l, object.realmGet$versions());
                builder.b(columnInfo.n, object.realmGet$groupId());
                builder.b(columnInfo.o, object.realmGet$accountId());
                builder.l(columnInfo.p, object.realmGet$glink());

                // Create the underlying object and cache it before setting any object/objectList properties
                // This is needed so that if an object/objectList property references a property higher up the object graph,
                // we can make sure it reuses the existing instance.
                final UncheckedRow row = builder.m();
                // The new row's proxy is built through the same thread-local context handoff as
                // the update branch.
                final i.c.a_2.c_2 context = (i.c.a_2.c_2) i.c.a_2.n.get();
                realm.v.a();
                final i.c.q1.c_2 columnInfo1 = realm.v.f.a(File.class);
                context.a = realm;
                context.b = row;
                context.c = columnInfo1;
                context.d = false;
                context.e = Collections.emptyList();
                res = new y0();
                context.a();
                // The proxy is cached before the links are set, so a cycle back to this object
                // reuses it instead of inserting a second row.
                cache.put(object, (i.c.q1.n) res);

                User uploaderObj = object.realmGet$uploader();
                if (uploaderObj == null) {
                    res.realmSet$uploader(null);
                } else {
                    User cacheuploader = (User) cache.get(uploaderObj);
                    if (cacheuploader != null) {
                        res.realmSet$uploader(cacheuploader);
                    } else {
                        realm.v.a();
                        // Nested copies pass on the caller's update flag, unlike the update branch
                        // above, which always passes true.
                        res.realmSet$uploader(o1.c(realm, (o1.a_2) realm.v.f.a(User.class), uploaderObj, update, cache, flags));
                    }
                }

                Group groupObj = object.realmGet$group();
                if (groupObj == null) {
                    res.realmSet$group(null);
                } else {
                    Group cachegroup = (Group) cache.get(groupObj);
                    if (cachegroup != null) {
                        res.realmSet$group(cachegroup);
                    } else {
                        realm.v.a();
                        res.realmSet$group(a1.c(realm, (a1.a_2) realm.v.f.a(Group.class), groupObj, update, cache, flags));
                    }
                }
                return res;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        y0 aFile = (y0) o;

        String path = this.c.f.p.f_4;
        String otherPath = aFile.c.f.p.f_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = this.c.d.f().k();
        String otherTableName = aFile.c.d.f().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return this.c.d.l() == aFile.c.d.l();
    }

    @Override
    public int hashCode() {
        String realmName = c.f.p.f_4;
        String tableName = c.d.f().k();
        long rowIndex = c.d.l();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker rather than reading its row.
        if (!y.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder(64);
        stringBuilder.append("File = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentType:");
        stringBuilder.append(realmGet$contentType() != null ? realmGet$contentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{friendlyName:");
        stringBuilder.append(realmGet$friendlyName() != null ? realmGet$friendlyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(realmGet$lastModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versions:");
        stringBuilder.append(realmGet$versions());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploader:");
        // Links print only their class name, which keeps a cyclic graph from recursing.
        stringBuilder.append(realmGet$uploader() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountId:");
        stringBuilder.append(realmGet$accountId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{glink:");
        stringBuilder.append(realmGet$glink() != null ? realmGet$glink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        stringBuilder.append(realmGet$group() != null ? "Group" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    static {
        // Registers 12 fields and 0 computed properties. The id is flagged as the primary key, and
        // only the string fields are marked nullable.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("File", 12, 0);
        builder.b("id", RealmFieldType.INTEGER, true, true, true);
        builder.b("contentType", RealmFieldType.STRING, false, false, false);
        builder.b("friendlyName", RealmFieldType.STRING, false, false, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("lastModified", RealmFieldType.INTEGER, false, false, true);
        builder.b("size", RealmFieldType.INTEGER, false, false, true);
        builder.b("versions", RealmFieldType.INTEGER, false, false, true);
        builder.a("uploader", RealmFieldType.OBJECT, "User");
        builder.b("groupId", RealmFieldType.INTEGER, false, false, true);
        builder.b("accountId", RealmFieldType.INTEGER, false, false, true);
        builder.b("glink", RealmFieldType.STRING, false, false, false);
        builder.a("group", RealmFieldType.OBJECT, "Group");
        a = builder.c();
    }
}
