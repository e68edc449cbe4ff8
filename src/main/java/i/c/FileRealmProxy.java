/*
 * The static block builds the File schema that the database expects, and FileColumnInfo resolves
 * each field of that schema to a column key. copyOrUpdate fills the thread-local object context
 * with a realm, row and column info. It then constructs a proxy, which takes that context in
 * realm$injectObjectContext, caches the proxy, and writes the columns. Links to User and Group are
 * resolved through those classes' own copyOrUpdate, sharing one cache. Every setter has two paths:
 * a construction path that writes through the table, and a normal path that writes to the row
 * after the realm check.
 */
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
 * fields, so each accessor resolves a column key held in columnInfo against the row held in proxyState.
 */
public class FileRealmProxy extends File
        implements RealmObjectProxy, FileRealmProxyInterface {

    /**
     * Built once in the static block; FileColumnInfo finds the same property names under "File".
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Set in realm$injectObjectContext from the context's columnInfo.
     */
    public FileColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; every accessor reads through it.
     */
    public ProxyState<File> proxyState;

    /**
     * Column keys for every persisted File field, looked up once by name from the schema so
     * accessors never search by name.
     */
    public static final class FileColumnInfo extends ColumnInfo {
        public long idIndex;
        public long contentTypeIndex;
        public long friendlyNameIndex;
        public long nameIndex;
        public long lastModifiedIndex;
        public long sizeIndex;
        public long versionsIndex;
        public long uploaderIndex;
        public long groupIdIndex;
        public long accountIdIndex;
        public long glinkIndex;
        public long groupIndex;
        /**
         * Not a field column; it sizes each OsObjectBuilder.
         */
        public long maxColumnIndexValue;

        public FileColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 matches the number of fields registered below; a mismatch would leave keys
            // unset.
            super(12, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("File");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.contentTypeIndex = addColumnDetails("contentType", "contentType", objectSchemaInfo);
            this.friendlyNameIndex = addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.lastModifiedIndex = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.sizeIndex = addColumnDetails("size", "size", objectSchemaInfo);
            this.versionsIndex = addColumnDetails("versions", "versions", objectSchemaInfo);
            this.uploaderIndex = addColumnDetails("uploader", "uploader", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.accountIdIndex = addColumnDetails("accountId", "accountId", objectSchemaInfo);
            this.glinkIndex = addColumnDetails("glink", "glink", objectSchemaInfo);
            this.groupIndex = addColumnDetails("group", "group", objectSchemaInfo);
            // maxColumnIndexValue is taken from the object schema itself and is handed to OsObjectBuilder when
            // rows are built.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every key, including maxColumnIndexValue. A new column must be added both here
         * and in the constructor.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final FileColumnInfo srcInfo = (FileColumnInfo) src;
            final FileColumnInfo dstInfo = (FileColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.contentTypeIndex = srcInfo.contentTypeIndex;
            dstInfo.friendlyNameIndex = srcInfo.friendlyNameIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.lastModifiedIndex = srcInfo.lastModifiedIndex;
            dstInfo.sizeIndex = srcInfo.sizeIndex;
            dstInfo.versionsIndex = srcInfo.versionsIndex;
            dstInfo.uploaderIndex = srcInfo.uploaderIndex;
            dstInfo.groupIdIndex = srcInfo.groupIdIndex;
            dstInfo.accountIdIndex = srcInfo.accountIdIndex;
            dstInfo.glinkIndex = srcInfo.glinkIndex;
            dstInfo.groupIndex = srcInfo.groupIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * The constructor only calls proxyState.setConstructionFinished(), so realm$injectObjectContext() is expected to have run and set proxyState before it.
     */
    public FileRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Takes realm, row, column info, acceptDefaultValue and excludeFields from the thread-local
     * context that copyOrUpdate fills.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the state already taken, so the context is read only once per proxy.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context =
                BaseRealm.objectContext.get();
        this.columnInfo = (FileColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = context.realm;
        this.proxyState.row = context.row;
        this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
        this.proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each getter calls realm.checkIfValid() before reading the row, so the realm check always runs ahead of
        // the read.
        this.proxyState.realm.checkIfValid();
        // The column holds a long, and the cast keeps its low 32 bits.
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {

        // The id is the primary key. A default-value pass leaves it alone, and any other
        // assignment throws after the realm check.
        if (this.proxyState.underConstruction) return;

        this.proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String getters return null for a null cell.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$contentType() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.contentTypeIndex);
    }

    @Override
    public void realmSet$contentType(String value) {

        // When proxyState.underConstruction is set, a write goes through the table by row index with a trailing true flag,
        // and only if acceptDefaultValue allows it. Otherwise the write goes straight to the row after the realm
        // check.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            // Null clears the column, which the schema allows because contentType is registered as
            // nullable.
            if (value == null) {
                row.getTable().setNull(this.columnInfo.contentTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.contentTypeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.contentTypeIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.contentTypeIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$friendlyName() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.friendlyNameIndex);
    }

    /**
     * Same two paths and null handling as realmSet$contentType.
     */
    @Override
    public void realmSet$friendlyName(String value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.friendlyNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.friendlyNameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.friendlyNameIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.friendlyNameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.nameIndex);
    }

    /**
     * Same two paths and null handling as realmSet$contentType.
     */
    @Override
    public void realmSet$name(String value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.nameIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastModified() {
        this.proxyState.realm.checkIfValid();
        return (long) this.proxyState.row.getLong(this.columnInfo.lastModifiedIndex);
    }

    @Override
    public void realmSet$lastModified(long value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            // Primitive columns have no null branch, so the value is always written.
            row.getTable().setLong(this.columnInfo.lastModifiedIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.lastModifiedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$size() {
        this.proxyState.realm.checkIfValid();
        return (long) this.proxyState.row.getLong(this.columnInfo.sizeIndex);
    }

    /**
     * Same pattern as realmSet$lastModified.
     */
    @Override
    public void realmSet$size(long value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.sizeIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.sizeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$versions() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.versionsIndex);
    }

    /**
     * Same pattern as realmSet$lastModified; the int widens to long when stored.
     */
    @Override
    public void realmSet$versions(int value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.versionsIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.versionsIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public User realmGet$uploader() {
        this.proxyState.realm.checkIfValid();
        // A null link column reads as null; otherwise the linked User proxy is fetched by its row
        // key.
        if (this.proxyState.row.isNullLink(this.columnInfo.uploaderIndex)) {
            return null;
        }
        return this.proxyState.realm.get(User.class, this.proxyState.row.getLink(this.columnInfo.uploaderIndex), false, Collections.emptyList());
    }

    /**
     * Link setter: under construction an unmanaged User is copied first, and outside construction
     * it is not.
     */
    @Override
    public void realmSet$uploader(User value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            // Fields named in the exclusion list excludeFields are skipped during a default-value pass.
            if (this.proxyState.excludeFields.contains("uploader")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                // An unmanaged User is first copied into this realm through copyToRealm, because a link can
                // only point at a row in the same realm.
                if (!isManaged) {
                    value = ((Realm) this.proxyState.realm).copyToRealm(value);
                }
            }
            final Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.uploaderIndex);
            } else {
                // proxyState.checkValidObject(value) runs on the linked object before its row key is stored.
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.uploaderIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
        } else {
            // Outside construction the realm is checked before anything is written, including a
            // null that clears the link.
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.nullifyLink(this.columnInfo.uploaderIndex);
                // Returning here skips checkValidObject, which a null value has no object for.
                return;
            }
            this.proxyState.checkValidObject(value);
            // value is cast to RealmObjectProxy, so it must be a managed proxy by this point;
            // checkValidObject runs first. The link stores the target's row key.
            this.proxyState.row.setLink(this.columnInfo.uploaderIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$groupId() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.groupIdIndex);
    }

    /**
     * Same pattern as realmSet$lastModified.
     */
    @Override
    public void realmSet$groupId(int value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.groupIdIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.groupIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$accountId() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.accountIdIndex);
    }

    /**
     * Same pattern as realmSet$lastModified.
     */
    @Override
    public void realmSet$accountId(int value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.accountIdIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.accountIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$glink() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.glinkIndex);
    }

    /**
     * Same two paths and null handling as realmSet$contentType.
     */
    @Override
    public void realmSet$glink(String value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.glinkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.glinkIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.glinkIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.glinkIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Group realmGet$group() {
        this.proxyState.realm.checkIfValid();
        // Same pattern as uploader: a null link yields null, otherwise the Group proxy is built
        // for the linked row.
        if (this.proxyState.row.isNullLink(this.columnInfo.groupIndex)) {
            return null;
        }
        return this.proxyState.realm.get(Group.class, this.proxyState.row.getLink(this.columnInfo.groupIndex), false, Collections.emptyList());
    }

    /**
     * Mirrors realmSet$uploader, with "group" as the excluded field name and Group as the target.
     */
    @Override
    public void realmSet$group(Group value) {

        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) return;
            if (this.proxyState.excludeFields.contains("group")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) this.proxyState.realm).copyToRealm(value);
                }
            }
            final Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.groupIndex);
            } else {
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.groupIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.nullifyLink(this.columnInfo.groupIndex);
                return;
            }
            this.proxyState.checkValidObject(value);
            this.proxyState.row.setLink(this.columnInfo.groupIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    /**
     * Copies an object into realm and returns its managed proxy. An object already managed by a
     * realm with the same path is returned unchanged, and one from a realm on another thread is
     * rejected. The cache maps source objects to proxies made during this call, so shared or
     * cyclic references resolve to one proxy.
     */
    public static File copyOrUpdate(Realm realm, FileColumnInfo columnInfo, File object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies can already belong to a realm; a plain File always goes on to be copied.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState<?> proxyState = proxy.realmGet$proxyState();
            if (proxyState.realm != null) {
                final BaseRealm otherRealm = proxyState.realm;
                // The thread check comes before the path check, so a proxy from another thread is
                // rejected even when its file is the same.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When the source realm has the same path, the object is returned as is, with no
                // write. A proxy from another file on the same thread falls through and is copied.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        // The thread-local context is taken here because the proxy constructor reads it through
        // realm$injectObjectContext(), so it must be filled before new FileRealmProxy() and cleared afterwards.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied earlier in this call returns its proxy, so shared references get
        // one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (File) cachedRealmObject;
        }

        File realmObject = null;
        // Starts from update and falls back to insert when no row has this id. For example, with
        // update true and id 7 absent, findFirstLong gives -1 and the copy branch runs.
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.schema.getTable(File.class);
            final long pkColumnIndex = columnInfo.idIndex;
            // Looks up an existing row by primary key. A result of -1 means no row has this id, so
            // the object is inserted rather than updated.
            final long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    final UncheckedRow row = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    // With acceptDefaultValue false, any setter called while the proxy is still
                    // under construction returns without writing, so the existing row's values are
                    // not overwritten.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.emptyList();
                    realmObject = new FileRealmProxy();
                    // The proxy is cached before the links are resolved, so a cycle back to this
                    // File returns this proxy.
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
            OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(File.class), columnInfo.maxColumnIndexValue, flags);
            // The id is written again with the same value that was just found.
            builder.addInteger(columnInfo.idIndex, object.realmGet$id());
            builder.addString(columnInfo.contentTypeIndex, object.realmGet$contentType());
            builder.addString(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
            builder.addString(columnInfo.nameIndex, object.realmGet$name());
            builder.addInteger(columnInfo.lastModifiedIndex, object.realmGet$lastModified());
            builder.addInteger(columnInfo.sizeIndex, object.realmGet$size());
            builder.addInteger(columnInfo.versionsIndex, object.realmGet$versions());

            User uploaderObj = object.realmGet$uploader();
            if (uploaderObj == null) {
                // A null link is written as an explicit null so that update clears any link left
                // over from an earlier value.
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.uploaderIndex);
            } else {
                // A linked User already copied in this call is reused instead of being copied
                // again.
                User cacheuploader = (User) cache.get(uploaderObj);
                if (cacheuploader != null) {
                    builder.addObject(columnInfo.uploaderIndex, cacheuploader);
                } else {
                    // The column info for the linked class is fetched after realm.schema.checkColumnInfo() is called.
                    realm.schema.checkColumnInfo();
                    // The nested call gets the same cache and flags, so the whole graph shares one
                    // set of proxies.
                    builder.addObject(columnInfo.uploaderIndex, UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.schema.columnIndices.getColumnInfo(User.class), uploaderObj, true, cache, flags));
                }
            }

            builder.addInteger(columnInfo.groupIdIndex, object.realmGet$groupId());
            builder.addInteger(columnInfo.accountIdIndex, object.realmGet$accountId());
            builder.addString(columnInfo.glinkIndex, object.realmGet$glink());

            Group groupObj = object.realmGet$group();
            if (groupObj == null) {
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.groupIndex);
            } else {
                Group cachegroup = (Group) cache.get(groupObj);
                if (cachegroup != null) {
                    builder.addObject(columnInfo.groupIndex, cachegroup);
                } else {
                    realm.schema.checkColumnInfo();
                    // Same as the uploader case: a cached Group is reused, otherwise it is copied
                    // or updated with update true.
                    builder.addObject(columnInfo.groupIndex, GroupRealmProxy.copyOrUpdate(realm, (GroupRealmProxy.GroupColumnInfo) realm.schema.columnIndices.getColumnInfo(Group.class), groupObj, true, cache, flags));
                }
            }

            // Commits the update to the existing row; realmObject already wraps that row.
            builder.updateExistingObject();
            // Returns the proxy over the existing row, not the source object.
            return realmObject;
        } else {
            // The cache is checked again because resolving links higher in the graph may have
            // copied this object already.
            cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return (File) cachedRealmObject;
            } else {
                // realmObject is always null on this path; res is replaced once the new row
                // exists.
                File res = realmObject;
                // copy
                final Table table = realm.schema.getTable(File.class);
                // Only scalar and string columns are added before the row is created; links are
                // set afterwards on the proxy.
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addInteger(columnInfo.idIndex, object.realmGet$id());
                builder.addString(columnInfo.contentTypeIndex, object.realmGet$contentType());
                builder.addString(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
                builder.addString(columnInfo.nameIndex, object.realmGet$name());
                builder.addInteger(columnInfo.lastModifiedIndex, object.realmGet$lastModified());
                builder.addInteger(columnInfo.sizeIndex, object.realmGet$size());
                builder.addInteger(columnInfo.versionsIndex, object.realmGet$versions());
                builder.addInteger(columnInfo.groupIdIndex, object.realmGet$groupId());
                builder.addInteger(columnInfo.accountIdIndex, object.realmGet$accountId());
                builder.addString(columnInfo.glinkIndex, object.realmGet$glink());

                // Create the underlying object and cache it before setting any object/objectList properties
                // This is needed so that if an object/objectList property references a property higher up the object graph,
                // we can make sure it reuses the existing instance.
                final UncheckedRow row = builder.createNewObject();
                // The new row's proxy is built through the same thread-local context handoff as
                // the update branch.
                final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                realm.schema.checkColumnInfo();
                // The proxy gets the schema's own column info for File, not the columnInfo passed
                // in.
                final ColumnInfo classColumnInfo = realm.schema.columnIndices.getColumnInfo(File.class);
                context.realm = realm;
                context.row = row;
                context.columnInfo = classColumnInfo;
                context.acceptDefaultValue = false;
                context.excludeFields = Collections.emptyList();
                res = new FileRealmProxy();
                // Cleared right after construction so the next proxy made on this thread does not
                // take this row.
                context.clear();
                // The proxy is cached before the links are set, so a cycle back to this object
                // reuses it instead of inserting a second row.
                cache.put(object, (RealmObjectProxy) res);

                User uploaderObj = object.realmGet$uploader();
                if (uploaderObj == null) {
                    // This goes through the normal setter path, since construction has finished,
                    // and clears the link.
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
                // Returns the new proxy, which the cache now maps the source object to.
                return res;
            }
        }
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file. Separate proxy instances for row 5 of File are therefore equal, and objects of another
     * class never are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileRealmProxy aFile = (FileRealmProxy) o;

        String path = this.proxyState.realm.configuration.canonicalPath;
        String otherPath = aFile.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = aFile.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return this.proxyState.row.getIndex() == aFile.proxyState.row.getIndex();
    }

    /**
     * Uses the same three parts as equals, so equal proxies hash the same.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; a row index of 5 adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker rather than reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // 64 is only the starting capacity; the builder grows as needed.
        final StringBuilder stringBuilder = new StringBuilder(64);
        stringBuilder.append("File = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentType:");
        // A null string prints as the text null.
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
        // The column keys looked up in FileColumnInfo depend on these names, so a rename must
        // change both places.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("contentType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("friendlyName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastModified", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("size", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("versions", RealmFieldType.INTEGER, false, false, true);
        // A link to the schema class named "User"; "Group" below works the same way.
        builder.addPersistedLinkProperty("uploader", RealmFieldType.OBJECT, "User");
        builder.addPersistedProperty("groupId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("accountId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("glink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("group", RealmFieldType.OBJECT, "Group");
        // Becomes the schema the database expects for File.
        expectedObjectSchemaInfo = builder.build();
    }
}
