/*
 * Maps the DiscussionReply model onto a Realm table row. Every accessor reads or writes that row
 * through proxyState, using column keys held in a DiscussionReplyColumnInfo. copyOrUpdate turns a
 * model object into a managed proxy: it either rewrites the row that already has the same id or
 * builds a new row. It records each source-to-proxy pair in the shared cache, so a linked User or
 * a repeated reference maps to one proxy. A proxy takes its realm, row and column info from the
 * thread's BaseRealm object context, which copyOrUpdate fills just before construction and clears
 * right after. createExpectedObjectSchemaInfo describes the five persisted columns that the column
 * info later looks up by name.
 */
package app.realm;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.DiscussionReply;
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
import io.realm.internal.NativeContext;
import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes go straight to the Realm row rather than to inherited fields, and each getter
 * first calls checkIfValid on the owning realm.
 */
public class DiscussionReplyProxy extends DiscussionReply
        implements RealmObjectProxy, DiscussionReplyRealmInterface {

    /**
     * Built once when the class loads; it lists the columns and types this class expects in the
     * DiscussionReply table.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the thread's object context in
     * realm$injectObjectContext.
     */
    public DiscussionReplyColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags; it stays null until
     * realm$injectObjectContext runs, and once set it makes later calls to that method do nothing.
     */
    public ProxyState<DiscussionReply> proxyState;

    @SuppressWarnings("unused")
    public DiscussionReplyProxy() {
        // Dereferences proxyState, so the object context must already be injected; after this
        // returns, setters skip their underConstruction branch and write the row directly.
        proxyState.setConstructionFinished();
    }


    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.realm.checkIfValid();
        // The column holds a long, and the cast keeps its low 32 bits, which matches the int id
        // that copyOrUpdate writes.
        return (int) proxyState.row.getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        // The object builder writes the primary key when the row is created, so a set during
        // construction is ignored; any call after construction throws once the validity check
        // passes.
        if (proxyState.underConstruction) {
            // Primary Key
            // noop
        } else {
            proxyState.realm.checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$reply() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.replyColKey);
    }

    @Override
    public void realmSet$reply(String value) {
        if (proxyState.underConstruction) {
            // During construction a write happens only if the context allowed default values;
            // copyOrUpdate always clears acceptDefaultValue, so values assigned while constructing
            // leave the copied row as it is.
            if (!proxyState.acceptDefaultValue) return;
            Row row = proxyState.row;
            // reply is nullable in the schema, so a null value is stored as a null cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.replyColKey, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.replyColKey, row.getIndex(), value, true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.replyColKey);
            } else {
                proxyState.row.setString(columnInfo.replyColKey, value);
            }
        }
    }

    @Override
    public long realmGet$dateCreated() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.dateCreatedColKey);
    }

    @Override
    public void realmSet$dateCreated(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = proxyState.row;
            // dateCreated is a required integer column, so this setter has no null branch.
            row.getTable().setLong(columnInfo.dateCreatedColKey, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.dateCreatedColKey, value);
        }
    }

    @Override
    public User realmGet$author() {
        proxyState.realm.checkIfValid();
        // A null link means there is no author; otherwise realm.get wraps the linked User row in
        // its own proxy.
        if (proxyState.row.isNullLink(columnInfo.authorColKey)) {
            return null;
        }
        return proxyState.realm.get(User.class, proxyState.row.getLink(columnInfo.authorColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$author(User value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            // Fields named in excludeFields are skipped during construction; copyOrUpdate passes
            // an empty list, so author is never excluded there.
            if (proxyState.excludeFields.contains("author")) {
                return;
            }
            // A link stores the target's row index, so an unmanaged User is first copied into this
            // realm to give it a row.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.realm;
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.authorColKey);
            } else {
                // Rejects a User that cannot be linked from this realm before its row index is
                // read.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.authorColKey, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.authorColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.row.setLink(columnInfo.authorColKey, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$discussionId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.discussionIdColKey);
    }

    @Override
    public void realmSet$discussionId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.discussionIdColKey, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.discussionIdColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Five slots, one per persisted field, matching the column count DiscussionReplyColumnInfo
        // passes to its superclass; there are no computed properties.
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // Only id is indexed and marked as the primary key; the true passed to Property.convertFromRealmFieldType makes
        // id, dateCreated and discussionId required, while reply and author allow null.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.convertFromRealmFieldType(integerType, true), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("reply", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("dateCreated", Property.convertFromRealmFieldType(integerType, true), false, false);
        // author is a nullable link to the User table, named by its class.
        persistedProperties[3] = Property.nativeCreatePersistedLinkProperty("author", Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "User");
        persistedProperties[4] = Property.nativeCreatePersistedProperty("discussionId", Property.convertFromRealmFieldType(integerType, true), false, false);
        // This schema name must match the one DiscussionReplyColumnInfo looks up in its
        // constructor.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("DiscussionReply");
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    /**
     * Returns a managed DiscussionReply for object. If update is true and a row already holds
     * object's id, that row is overwritten field by field; otherwise a new row is built, unless
     * the cache already maps object. The cache entry is made before author is copied, so any later
     * lookup of object in the same copy, including one reached through author, gets this proxy.
     */
    @SuppressWarnings("cast")
    public static DiscussionReply copyOrUpdate(Realm realm, DiscussionReplyColumnInfo columnInfo, DiscussionReply object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A managed source is checked first: one from another thread is rejected, and one
            // already in a realm with the same canonical path is returned as is. A managed object
            // from a different realm falls through and is copied.
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // An object already copied in this call tree returns the proxy made for it earlier.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DiscussionReply) cachedRealmObject;
        }

        DiscussionReply realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(DiscussionReply.class);
            long pkColumnIndex = columnInfo.idColKey;
            // Searches the id column; a NO_MATCH result turns the update into a plain insert.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((DiscussionReplyRealmInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    // The thread-local context feeds realm$injectObjectContext during
                    // construction. acceptDefaultValue false stops construction from writing to
                    // the existing row, and the finally block clears the context even if
                    // construction fails.
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String>emptyList();
                    realmObject = new DiscussionReplyProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row that has the same primary key
            Table table = realm.schema.getTable(DiscussionReply.class);
            // This builder rewrites every column of the matched row, including id with its
            // unchanged value.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addInteger(columnInfo.idColKey, ((DiscussionReplyRealmInterface) object).realmGet$id());
            builder.addString(columnInfo.replyColKey, ((DiscussionReplyRealmInterface) object).realmGet$reply());
            builder.addInteger(columnInfo.dateCreatedColKey, ((DiscussionReplyRealmInterface) object).realmGet$dateCreated());
            User authorObj = ((DiscussionReplyRealmInterface) object).realmGet$author();
            if (authorObj == null) {
                // A null author writes a null link, so an old link on the existing row is cleared.
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.authorColKey);
            } else {
                User cachedauthor = (User) cache.get(authorObj);
                if (cachedauthor != null) {
                    builder.addObject(columnInfo.authorColKey, cachedauthor);
                } else {
                    realm.schema.checkColumnInfo();
                    // An author not yet copied is copied or updated recursively with update forced
                    // to true, using User's own column info.
                    builder.addObject(columnInfo.authorColKey, UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.schema.columnIndices.getColumnInfo(User.class), authorObj, true, cache, flags));
                }
            }
            builder.addInteger(columnInfo.discussionIdColKey, ((DiscussionReplyRealmInterface) object).realmGet$discussionId());
            builder.updateExistingObject();
        } else {
            RealmObjectProxy existingObject = cache.get(object);
            if (existingObject != null) {
                realmObject = (DiscussionReply) existingObject;
            } else {
                // Create a new row through the native object builder
                Table table = realm.schema.getTable(DiscussionReply.class);
                long maxColumnIndex = columnInfo.maxColumnIndex;
                OsSharedRealm sharedRealm = table.sharedRealm;
                long sharedRealmPtr = sharedRealm.getNativePtr();
                long tablePtr = table.nativePtr;
                // Sized to hold column indices from 0 through maxColumnIndex.
                long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
                NativeContext context = sharedRealm.context;
                flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

                // Each scalar field is added under its column key. author is left out here and
                // linked once the row exists, because a link needs the target's row.
                long idColKey = columnInfo.idColKey;
                Integer id = ((DiscussionReplyRealmInterface) object).realmGet$id();
                if (id == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, idColKey);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, idColKey, id.intValue());
                }
                long replyColKey = columnInfo.replyColKey;
                String reply = ((DiscussionReplyRealmInterface) object).realmGet$reply();
                if (reply == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, replyColKey);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, replyColKey, reply);
                }
                long dateCreatedColKey = columnInfo.dateCreatedColKey;
                Long dateCreated = ((DiscussionReplyRealmInterface) object).realmGet$dateCreated();
                if (dateCreated == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, dateCreatedColKey);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, dateCreatedColKey, dateCreated);
                }
                long discussionIdColKey = columnInfo.discussionIdColKey;
                Integer discussionId = ((DiscussionReplyRealmInterface) object).realmGet$discussionId();
                if (discussionId == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, discussionIdColKey);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, discussionIdColKey, discussionId.intValue());
                }
                UncheckedRow row;
                try {
                    // Creates the row from the builder; the finally block frees the native builder
                    // whether or not creation succeeds.
                    long objectPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr,
                            false, false);
                    row = new UncheckedRow(context, table, objectPtr);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }

                // The same context hand-off as in the update path, here with column info fetched
                // fresh from the schema.
                BaseRealm.RealmObjectContext proxyContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                realm.schema.checkColumnInfo();
                ColumnInfo proxyColumnInfo = realm.schema.columnIndices.getColumnInfo(DiscussionReply.class);
                proxyContext.realm = realm;
                proxyContext.row = row;
                proxyContext.columnInfo = proxyColumnInfo;
                proxyContext.acceptDefaultValue = false;
                proxyContext.excludeFields = Collections.<String>emptyList();
                DiscussionReplyProxy proxy = new DiscussionReplyProxy();
                realmObject = proxy;
                proxyContext.clear();
                // Cached before author is copied, so the recursive User copy finds this proxy for
                // object.
                cache.put(object, proxy);

                User authorObj = ((DiscussionReplyRealmInterface) object).realmGet$author();
                if (authorObj == null) {
                    // The proxy has finished construction, so these calls take the setter's
                    // managed branch and write the link on the new row.
                    proxy.realmSet$author(null);
                } else {
                    User cachedauthor = (User) cache.get(authorObj);
                    if (cachedauthor != null) {
                        proxy.realmSet$author(cachedauthor);
                    } else {
                        realm.schema.checkColumnInfo();
                        // Passes the caller's update flag on, where the update path always passes
                        // true.
                        proxy.realmSet$author(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.schema.columnIndices.getColumnInfo(User.class), authorObj, update, cache, flags));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object cannot be read, so a fixed marker is printed instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppUtils.newBuilderFrom("DiscussionReply = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reply:");
        stringBuilder.append(realmGet$reply() != null ? realmGet$reply() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCreated:");
        stringBuilder.append(realmGet$dateCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        // Prints only whether a User is linked, not its fields.
        stringBuilder.append(realmGet$author() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discussionId:");
        stringBuilder.append(realmGet$discussionId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once; a proxy that already has state keeps it.
        if (this.proxyState != null) {
            return;
        }

        // Reads the values copyOrUpdate put in this thread's context just before calling the
        // constructor.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (DiscussionReplyColumnInfo) context.columnInfo;

        this.proxyState = new ProxyState<DiscussionReply>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Two proxies are equal when they point at the same row: same class, same realm file path,
     * same table name and same row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (DiscussionReplyProxy.class != o.getClass()) return false;

        DiscussionReplyProxy aDiscussionReply = (DiscussionReplyProxy)o;

        BaseRealm realm = proxyState.realm;
        String path = aDiscussionReply.proxyState.realm.configuration.canonicalPath;

        // Null-aware comparison, so two null paths count as equal.
        if (realm.configuration.canonicalPath != null ? !realm.configuration.canonicalPath.equals(path) : path != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aDiscussionReply.proxyState.row.getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.row.getIndex() !=
                aDiscussionReply.proxyState.row.getIndex()) return false;

        return true;
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies get equal hashes. The row
     * index is folded to an int by xor-ing its high and low 32 bits; row 5 gives 5 ^ 0 = 5.
     */
    @Override
    public int hashCode() {
        int result = 17;
        final BaseRealm realm = proxyState.realm;
        String realmName = realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Column keys for the DiscussionReply table, looked up by field name so the accessors do not
     * depend on column order.
     */
    public static final class DiscussionReplyColumnInfo extends ColumnInfo {
        public long idColKey;
        public long replyColKey;
        public long dateCreatedColKey;
        public long authorColKey;
        public long discussionIdColKey;
        public long maxColumnIndex;

        public DiscussionReplyColumnInfo(OsSchemaInfo schemaInfo) {
            // Five columns, matching the persisted properties in createExpectedObjectSchemaInfo.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DiscussionReply");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.replyColKey = addColumnDetails("reply", "reply", objectSchemaInfo);
            this.dateCreatedColKey = addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
            this.authorColKey = addColumnDetails("author", "author", objectSchemaInfo);
            this.discussionIdColKey = addColumnDetails("discussionId", "discussionId", objectSchemaInfo);
            // copyOrUpdate uses this to size its OsObjectBuilder.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DiscussionReplyColumnInfo src = (DiscussionReplyColumnInfo) rawSrc;
            final DiscussionReplyColumnInfo dst = (DiscussionReplyColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.replyColKey = src.replyColKey;
            dst.dateCreatedColKey = src.dateCreatedColKey;
            dst.authorColKey = src.authorColKey;
            dst.discussionIdColKey = src.discussionIdColKey;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
