package i.c;

import app.realm.GroupRealmProxy;
import app.realm.UserRealmProxy;


import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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
        implements RealmObjectProxy, z0 {

    public static final OsObjectSchemaInfo a;

    public a_2 b;
    public ProxyState<File> c;

    /**
     * Column keys for every persisted File field, looked up once by name from the schema so
     * accessors never search by name.
     */
    public static final class a_2 extends ColumnInfo {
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
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("File");
            this.f = addColumnDetails("id", "id", objectSchemaInfo);
            this.g = addColumnDetails("contentType", "contentType", objectSchemaInfo);
            this.h = addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            this.i = addColumnDetails("name", "name", objectSchemaInfo);
            this.j = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.k = addColumnDetails("size", "size", objectSchemaInfo);
            this.l = addColumnDetails("versions", "versions", objectSchemaInfo);
            this.m = addColumnDetails("uploader", "uploader", objectSchemaInfo);
            this.n = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.o = addColumnDetails("accountId", "accountId", objectSchemaInfo);
            this.p = addColumnDetails("glink", "glink", objectSchemaInfo);
            this.q = addColumnDetails("group", "group", objectSchemaInfo);
            // Key e is taken from the object schema itself and is handed to OsObjectBuilder when
            // rows are built.
            this.e = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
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
        this.c.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.c != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context =
                (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.b = (a_2) context.columnInfo;
        this.c = new ProxyState<>(this);
        this.c.realm = context.realm;
        this.c.row = context.row;
        this.c.acceptDefaultValue = context.acceptDefaultValue;
        this.c.excludeFields = context.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.c;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each getter calls realm.checkIfValid() before reading the row, so the realm check always runs ahead of
        // the read.
        this.c.realm.checkIfValid();
        return (int) this.c.row.getLong(this.b.f);
    }

    @Override
    public void realmSet$id(int value) {

        // The id is the primary key. A default-value pass leaves it alone, and any other
        // assignment throws after the realm check.
        if (this.c.underConstruction) return;

        this.c.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$contentType() {
        this.c.realm.checkIfValid();
        return (java.lang.String) this.c.row.getString(this.b.g);
    }

    @Override
    public void realmSet$contentType(String value) {

        // When c.c is set, a write goes through the table by row index with a trailing true flag,
        // and only if g allows it. Otherwise the write goes straight to the row after the realm
        // check.
        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            // Null clears the column, which the schema allows because contentType is registered as
            // nullable.
            if (value == null) {
                row.getTable().setNull(this.b.g, row.getIndex(), true);
            } else {
                row.getTable().setString(this.b.g, row.getIndex(), value, true);
            }
        } else {
            this.c.realm.checkIfValid();
            if (value == null) {
                this.c.row.setNull(this.b.g);
            } else {
                this.c.row.setString(this.b.g, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$friendlyName() {
        this.c.realm.checkIfValid();
        return (java.lang.String) this.c.row.getString(this.b.h);
    }

    @Override
    public void realmSet$friendlyName(String value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            if (value == null) {
                row.getTable().setNull(this.b.h, row.getIndex(), true);
            } else {
                row.getTable().setString(this.b.h, row.getIndex(), value, true);
            }
        } else {
            this.c.realm.checkIfValid();
            if (value == null) {
                this.c.row.setNull(this.b.h);
            } else {
                this.c.row.setString(this.b.h, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        this.c.realm.checkIfValid();
        return (java.lang.String) this.c.row.getString(this.b.i);
    }

    @Override
    public void realmSet$name(String value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            if (value == null) {
                row.getTable().setNull(this.b.i, row.getIndex(), true);
            } else {
                row.getTable().setString(this.b.i, row.getIndex(), value, true);
            }
        } else {
            this.c.realm.checkIfValid();
            if (value == null) {
                this.c.row.setNull(this.b.i);
            } else {
                this.c.row.setString(this.b.i, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastModified() {
        this.c.realm.checkIfValid();
        return (long) this.c.row.getLong(this.b.j);
    }

    @Override
    public void realmSet$lastModified(long value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            // Primitive columns have no null branch, so the value is always written.
            row.getTable().setLong(this.b.j, row.getIndex(), value, true);
        } else {
            this.c.realm.checkIfValid();
            this.c.row.setLong(this.b.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$size() {
        this.c.realm.checkIfValid();
        return (long) this.c.row.getLong(this.b.k);
    }

    @Override
    public void realmSet$size(long value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            row.getTable().setLong(this.b.k, row.getIndex(), value, true);
        } else {
            this.c.realm.checkIfValid();
            this.c.row.setLong(this.b.k, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$versions() {
        this.c.realm.checkIfValid();
        return (int) this.c.row.getLong(this.b.l);
    }

    @Override
    public void realmSet$versions(int value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            row.getTable().setLong(this.b.l, row.getIndex(), value, true);
        } else {
            this.c.realm.checkIfValid();
            this.c.row.setLong(this.b.l, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public User realmGet$uploader() {
        this.c.realm.checkIfValid();
        // A null link column reads as null; otherwise the linked User proxy is fetched by its row
        // key.
        if (this.c.row.isNullLink(this.b.m)) {
            return null;
        }
        return this.c.realm.get(User.class, this.c.row.getLink(this.b.m), false, Collections.emptyList());
    }

    @Override
    public void realmSet$uploader(User value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            // Fields named in the exclusion list h are skipped during a default-value pass.
            if (this.c.excludeFields.contains("uploader")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                // An unmanaged User is first copied into this realm through u, because a link can
                // only point at a row in the same realm.
                if (!isManaged) {
                    value = ((Realm) this.c.realm).copyToRealm(value);
                }
            }
            final Row row = this.c.row;
            if (value == null) {
                row.nullifyLink(this.b.m);
            } else {
                // c.a(value) runs on the linked object before its row key is stored.
                this.c.checkValidObject(value);
                row.getTable().setLink(this.b.m, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
        } else {
            this.c.realm.checkIfValid();
            if (value == null) {
                this.c.row.nullifyLink(this.b.m);
                return;
            }
            this.c.checkValidObject(value);
            this.c.row.setLink(this.b.m, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$groupId() {
        this.c.realm.checkIfValid();
        return (int) this.c.row.getLong(this.b.n);
    }

    @Override
    public void realmSet$groupId(int value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            row.getTable().setLong(this.b.n, row.getIndex(), value, true);
        } else {
            this.c.realm.checkIfValid();
            this.c.row.setLong(this.b.n, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$accountId() {
        this.c.realm.checkIfValid();
        return (int) this.c.row.getLong(this.b.o);
    }

    @Override
    public void realmSet$accountId(int value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            row.getTable().setLong(this.b.o, row.getIndex(), value, true);
        } else {
            this.c.realm.checkIfValid();
            this.c.row.setLong(this.b.o, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$glink() {
        this.c.realm.checkIfValid();
        return (java.lang.String) this.c.row.getString(this.b.p);
    }

    @Override
    public void realmSet$glink(String value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            final Row row = this.c.row;
            if (value == null) {
                row.getTable().setNull(this.b.p, row.getIndex(), true);
            } else {
                row.getTable().setString(this.b.p, row.getIndex(), value, true);
            }
        } else {
            this.c.realm.checkIfValid();
            if (value == null) {
                this.c.row.setNull(this.b.p);
            } else {
                this.c.row.setString(this.b.p, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Group realmGet$group() {
        this.c.realm.checkIfValid();
        // Same pattern as uploader: a null link yields null, otherwise the Group proxy is built
        // for the linked row.
        if (this.c.row.isNullLink(this.b.q)) {
            return null;
        }
        return this.c.realm.get(Group.class, this.c.row.getLink(this.b.q), false, Collections.emptyList());
    }

    @Override
    public void realmSet$group(Group value) {

        if (this.c.underConstruction) {
            if (!this.c.acceptDefaultValue) return;
            if (this.c.excludeFields.contains("group")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) this.c.realm).copyToRealm(value);
                }
            }
            final Row row = this.c.row;
            if (value == null) {
                row.nullifyLink(this.b.q);
            } else {
                this.c.checkValidObject(value);
                row.getTable().setLink(this.b.q, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
        } else {
            this.c.realm.checkIfValid();
            if (value == null) {
                this.c.row.nullifyLink(this.b.q);
                return;
            }
            this.c.checkValidObject(value);
            this.c.row.setLink(this.b.q, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    /**
     * Copies an object into realm and returns its managed proxy. An object already managed by a
     * realm with the same path is returned unchanged, and one from a realm on another thread is
     * rejected. The cache maps source objects to proxies made during this call, so shared or
     * cyclic references resolve to one proxy.
     */
    public static File c(Realm realm, a_2 columnInfo, File object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState<?> proxyState = proxy.realmGet$proxyState();
            if (proxyState.realm != null) {
                final BaseRealm otherRealm = proxyState.realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        // The thread-local context is taken here because the proxy constructor reads it through
        // realm$injectObjectContext(), so it must be filled before new y0() and cleared afterwards.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (File) cachedRealmObject;
        }

        File realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.schema.getTable(File.class);
            final long pkColumnIndex = columnInfo.f;
            // Looks up an existing row by primary key. A result of -1 means no row has this id, so
            // the object is inserted rather than updated.
            final long rowIndex = table.findFirstLong(pkColumnIndex, (long) object.realmGet$id());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    final UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.emptyList();
                    realmObject = new y0();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The context is cleared in finally so a failure cannot leave a stale row for
                    // the next proxy made on this thread.
                    objectContext.clear();
                }
            }
        }

        // On update, every column is rewritten in one builder pass, including links, which are
        // resolved recursively with update set to true.
        if (canUpdate) {
            // update the existing row with the values of the given object
            OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(File.class), columnInfo.e, flags);
            builder.addInteger(columnInfo.f, object.realmGet$id());
            builder.addString(columnInfo.g, object.realmGet$contentType());
            builder.addString(columnInfo.h, object.realmGet$friendlyName());
            builder.addString(columnInfo.i, object.realmGet$name());
            builder.addInteger(columnInfo.j, object.realmGet$lastModified());
            builder.addInteger(columnInfo.k, object.realmGet$size());
            builder.addInteger(columnInfo.l, object.realmGet$versions());

            User uploaderObj = object.realmGet$uploader();
            if (uploaderObj == null) {
                // A null link is written as an explicit null so that update clears any link left
                // over from an earlier value.
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.m);
            } else {
                User cacheuploader = (User) cache.get(uploaderObj);
                if (cacheuploader != null) {
                    builder.addObject(columnInfo.m, cacheuploader);
                } else {
                    // The column info for the linked class is fetched after realm.schema.checkColumnInfo() is called.
                    realm.schema.checkColumnInfo();
                    builder.addObject(columnInfo.m, UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.schema.columnIndices.getColumnInfo(User.class), uploaderObj, true, cache, flags));
                }
            }

            builder.addInteger(columnInfo.n, object.realmGet$groupId());
            builder.addInteger(columnInfo.o, object.realmGet$accountId());
            builder.addString(columnInfo.p, object.realmGet$glink());

            Group groupObj = object.realmGet$group();
            if (groupObj == null) {
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.q);
            } else {
                Group cachegroup = (Group) cache.get(groupObj);
                if (cachegroup != null) {
                    builder.addObject(columnInfo.q, cachegroup);
                } else {
                    realm.schema.checkColumnInfo();
                    builder.addObject(columnInfo.q, GroupRealmProxy.copyOrUpdate(realm, (GroupRealmProxy.GroupColumnInfo) realm.schema.columnIndices.getColumnInfo(Group.class), groupObj, true, cache, flags));
                }
            }

            // Commits the update to the existing row; realmObject already wraps that row.
            builder.updateExistingObject();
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
                final Table table = realm.schema.getTable(File.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                builder.addInteger(columnInfo.f, object.realmGet$id());
                builder.addString(columnInfo.g, object.realmGet$contentType());
                builder.addString(columnInfo.h, object.realmGet$friendlyName());
                builder.addString(columnInfo.i, object.realmGet$name());
                builder.addInteger(columnInfo.j, object.realmGet$lastModified());
                builder.addInteger(columnInfo.k, object.realmGet$size());
                builder.addInteger(columnInfo.l, object.realmGet$versions());
                builder.addInteger(columnInfo.n, object.realmGet$groupId());
                builder.addInteger(columnInfo.o, object.realmGet$accountId());
                builder.addString(columnInfo.p, object.realmGet$glink());

                // Create the underlying object and cache it before setting any object/objectList properties
                // This is needed so that if an object/objectList property references a property higher up the object graph,
                // we can make sure it reuses the existing instance.
                final UncheckedRow row = builder.createNewObject();
                // The new row's proxy is built through the same thread-local context handoff as
                // the update branch.
                final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                realm.schema.checkColumnInfo();
                final ColumnInfo columnInfo1 = realm.schema.columnIndices.getColumnInfo(File.class);
                context.realm = realm;
                context.row = row;
                context.columnInfo = columnInfo1;
                context.acceptDefaultValue = false;
                context.excludeFields = Collections.emptyList();
                res = new y0();
                context.clear();
                // The proxy is cached before the links are set, so a cycle back to this object
                // reuses it instead of inserting a second row.
                cache.put(object, (RealmObjectProxy) res);

                User uploaderObj = object.realmGet$uploader();
                if (uploaderObj == null) {
                    res.realmSet$uploader(null);
                } else {
                    User cacheuploader = (User) cache.get(uploaderObj);
                    if (cacheuploader != null) {
                        res.realmSet$uploader(cacheuploader);
                    } else {
                        realm.schema.checkColumnInfo();
                        // Nested copies pass on the caller's update flag, unlike the update branch
                        // above, which always passes true.
                        res.realmSet$uploader(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.schema.columnIndices.getColumnInfo(User.class), uploaderObj, update, cache, flags));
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
                        realm.schema.checkColumnInfo();
                        res.realmSet$group(GroupRealmProxy.copyOrUpdate(realm, (GroupRealmProxy.GroupColumnInfo) realm.schema.columnIndices.getColumnInfo(Group.class), groupObj, update, cache, flags));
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

        String path = this.c.realm.configuration.canonicalPath;
        String otherPath = aFile.c.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = this.c.row.getTable().getName();
        String otherTableName = aFile.c.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return this.c.row.getIndex() == aFile.c.row.getIndex();
    }

    @Override
    public int hashCode() {
        String realmName = c.realm.configuration.canonicalPath;
        String tableName = c.row.getTable().getName();
        long rowIndex = c.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker rather than reading its row.
        if (!RealmObject.isValid(this)) {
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
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("contentType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("friendlyName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastModified", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("size", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("versions", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("uploader", RealmFieldType.OBJECT, "User");
        builder.addPersistedProperty("groupId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("accountId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("glink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("group", RealmFieldType.OBJECT, "Group");
        a = builder.build();
    }
}
