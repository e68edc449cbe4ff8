/*
 * Maps a chat notification message onto a row of a Realm table with five columns: a string primary
 * key id, chatId, sourceName, a nullable integer timestamp, and message. The static block builds
 * the expected schema, and the nested column info resolves each field's column index by name from
 * the live schema. copyOrUpdate turns an object into a managed proxy, either by overwriting the
 * row with the same id or by inserting a new row. It hands the proxy its Realm, row and column
 * info through the thread-local object context, which realm$injectObjectContext() reads. After
 * that, every getter and setter goes straight to the row, checking the Realm first.
 */
package i.c;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.NotificationChatMessage;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.NativeContext;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy that stores a NotificationChatMessage in a row of the "NotificationChatMessage" table;
 * every getter and setter reads or writes that row instead of Java fields.
 */
public class NotificationChatMessageRealmProxy extends NotificationChatMessage implements RealmObjectProxy, NotificationChatMessageRealmProxyInterface {

    /**
     * Column indices of the table, looked up by name from the schema, so the proxy never depends
     * on column order.
     */
    public static final class NotificationChatMessageColumnInfo extends ColumnInfo {
        // column index of "id"
        public long idIndex;
        // column index of "chatId"
        public long chatIdIndex;
        // column index of "sourceName"
        public long sourceNameIndex;
        // column index of "timestamp"
        public long timestampIndex;
        // column index of "message"
        public long messageIndex;
        // highest column index of the table
        public long maxColumnIndexValue;

        /**
         * Looks up the "NotificationChatMessage" object schema and records the column index of
         * each property. maxColumnIndexValue is read last; both branches of copyOrUpdate size
         * their native builders from it.
         */
        public NotificationChatMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // Five columns, matching the five properties in the expected schema below.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationChatMessage");
            // The internal and public names passed here are identical for every property, so the
            // first two arguments always match.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.chatIdIndex = addColumnDetails("chatId", "chatId", objectSchemaInfo);
            this.sourceNameIndex = addColumnDetails("sourceName", "sourceName", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.messageIndex = addColumnDetails("message", "message", objectSchemaInfo);
            // Read from the live schema rather than counted from the five fields above, so the
            // builder size follows the actual table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every column index and the max column index from src into dst and leaves src
         * unchanged. A field added to this class must also be copied here, or dst keeps its old
         * value.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both sides are assumed to be NotificationChatMessageColumnInfo; any other column info type fails the cast.
            final NotificationChatMessageColumnInfo srcInfo = (NotificationChatMessageColumnInfo) src;
            final NotificationChatMessageColumnInfo dstInfo = (NotificationChatMessageColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.chatIdIndex = srcInfo.chatIdIndex;
            dstInfo.sourceNameIndex = srcInfo.sourceNameIndex;
            dstInfo.timestampIndex = srcInfo.timestampIndex;
            dstInfo.messageIndex = srcInfo.messageIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    // expected schema of the "NotificationChatMessage" table
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Order here is the order the columns are declared; "id" alone is flagged as primary key
        // and indexed, and only "timestamp" is declared nullable.
        long[] persistedProperties = new long[5];
        // No computed properties are declared, so an empty array is passed next to the five
        // persisted ones.
        long[] computedProperties = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;
        // In this block, the two trailing flags are true only for id; every other property passes
        // false for both.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.convertFromRealmFieldType(stringType, false), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("chatId", Property.convertFromRealmFieldType(stringType, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("sourceName", Property.convertFromRealmFieldType(stringType, false), false, false);
        // The true passed to convertFromRealmFieldType is what makes timestamp nullable; the
        // string columns pass false there.
        persistedProperties[3] = Property.nativeCreatePersistedProperty("timestamp", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false,
                false);
        persistedProperties[4] = Property.nativeCreatePersistedProperty("message", Property.convertFromRealmFieldType(stringType, false), false, false);
        // The schema object is built from the native property handles collected above. It is
        // published through the static field only once all properties have been added.
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("NotificationChatMessage");
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.nativePtr, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = schemaInfo;
    }

    // Copies the object into the realm, or writes it over the row with the same id when update is set.
    public static NotificationChatMessage copyOrUpdate(Realm realm, NotificationChatMessageColumnInfo columnInfo, NotificationChatMessage object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Same-value checking is only honoured on the update path; the insert path reads the flag
        // and discards the result.
        ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
        // Only a proxy that already belongs to some Realm can skip the copy; unmanaged objects
        // fall through to the cache lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // A proxy from a Realm on another thread is rejected rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed proxy from the same thread but from a Realm at a different path is not
                // returned here. It continues below and is copied like an unmanaged object.
                final String currentRealmPath = realm.configuration.canonicalPath;
                final String otherRealmPath = otherRealm.configuration.canonicalPath;
                // An object already managed by a Realm at the same path is returned as is, with no
                // copy.
                if (otherRealmPath.equals(currentRealmPath)) {
                    return object;
                }
            }
        }
        // Fetched once for the update branch; the insert branch fetches the same thread-local
        // again as copyContext.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps an unmanaged source to its managed copy, so an object met twice in one
        // copy run yields a single row.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (NotificationChatMessage) cachedObject;
        }
        // Stays null unless the update branch finds an existing row and builds a proxy for it.
        NotificationChatMessageRealmProxy realmObject = null;
        // canUpdate starts as the caller's update flag and is only ever turned off, never on.
        // Example: update true with no matching id ends as false and takes the insert path.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(NotificationChatMessage.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.realmGet$id();
            long objectKey;
            // A null id is still looked up, as the row holding a null primary key.
            if (value == null) {
                // Looks up the row whose id column is null.
                objectKey = table.findFirstNull(pkColumnIndex);
            } else {
                // A result of -1 means no row holds this id.
                objectKey = table.findFirstString(pkColumnIndex, value);
            }
            // No row with this id, so the update falls back to inserting a new row.
            if (objectKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // An unchecked row is used because objectKey was just returned by a lookup on
                    // this same table.
                    final UncheckedRow row = table.getUncheckedRow(objectKey);
                    // No fields are excluded, so the proxy covers every column.
                    final List<String> excludeFields = Collections.emptyList();
                    // The object context must be filled before the proxy is built, since the proxy
                    // reads it in realm$injectObjectContext(); it is cleared in finally so a failure leaves no stale row
                    // behind.
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    // With acceptDefaultValue false, any setter call made while the proxy is under
                    // construction drops its write instead of touching the row.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;

                    realmObject = new NotificationChatMessageRealmProxy();
                    // Caching before the row is written keeps a self-reference in the graph from
                    // copying again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        NotificationChatMessage result;
        if (canUpdate) {
            Table table = realm.schema.getTable(NotificationChatMessage.class);
            long maxColumnIndex = columnInfo.maxColumnIndexValue;
            // tableNativePtr holds the shared Realm's native pointer, and nativePtr holds the
            // table's native pointer; both are passed to the native write.
            long tableNativePtr = table.sharedRealm.getNativePtr();
            long nativePtr = table.nativePtr;
            // The builder needs one slot per column up to the highest index, e.g. highest index 4
            // gives 5 slots.
            long builderNativePtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
            // Read only on this branch, where it is passed to the native write.
            boolean checkSameValues = flags.contains(checkSameValuesFlag);
            long idColumn = columnInfo.idIndex;
            // The id written here is the same value used for the lookup above, so the write lands
            // on the row that was found.
            String id = object.realmGet$id();
            if (id == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, idColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, idColumn, id);
            }
            // Every remaining column follows the same pattern: read the field from the source
            // object, then put null or the value into the builder slot at that column's index.
            long chatIdColumn = columnInfo.chatIdIndex;
            String chatId = object.realmGet$chatId();
            if (chatId == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, chatIdColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, chatIdColumn, chatId);
            }
            long sourceNameColumn = columnInfo.sourceNameIndex;
            String sourceName = object.realmGet$sourceName();
            if (sourceName == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, sourceNameColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, sourceNameColumn, sourceName);
            }
            // timestamp is the only integer column, so it is added with nativeAddInteger after
            // unboxing.
            long timestampColumn = columnInfo.timestampIndex;
            Long timestamp = object.realmGet$timestamp();
            if (timestamp == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, timestampColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builderNativePtr, timestampColumn, timestamp.longValue());
            }
            long messageColumn = columnInfo.messageIndex;
            String message = object.realmGet$message();
            if (message == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, messageColumn);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, messageColumn, message);
            }
            try {
                // Update mode writes over the existing row found above; the builder is native
                // memory and is freed even if the write fails.
                OsObjectBuilder.nativeCreateOrUpdate(tableNativePtr, nativePtr, builderNativePtr, true, checkSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderNativePtr);
            }
            // Result is the proxy made above, which points at the row just overwritten.
            result = realmObject;
        } else {
            // Looked up again since the cache may have gained this object after the first check.
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                result = (NotificationChatMessage) cachedRealmObject;
            } else {
                // Same table and builder setup as the update branch. The shared Realm is kept in a
                // local because its native context is also needed after the insert.
                Table table = realm.schema.getTable(NotificationChatMessage.class);
                long maxColumnIndex = columnInfo.maxColumnIndexValue;
                OsSharedRealm sharedRealm = table.sharedRealm;
                long tableNativePtr = sharedRealm.getNativePtr();
                long nativePtr = table.nativePtr;
                long builderNativePtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
                // Kept so the inserted row can be wrapped once the native call returns its key.
                NativeContext realmContext = sharedRealm.context;
                flags.contains(checkSameValuesFlag);
                long idColumn = columnInfo.idIndex;
                String id = object.realmGet$id();
                if (id == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, idColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, idColumn, id);
                }
                long chatIdColumn = columnInfo.chatIdIndex;
                String chatId = object.realmGet$chatId();
                if (chatId == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, chatIdColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, chatIdColumn, chatId);
                }
                long sourceNameColumn = columnInfo.sourceNameIndex;
                String sourceName = object.realmGet$sourceName();
                if (sourceName == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, sourceNameColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, sourceNameColumn, sourceName);
                }
                long timestampColumn = columnInfo.timestampIndex;
                Long timestamp = object.realmGet$timestamp();
                if (timestamp == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, timestampColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderNativePtr, timestampColumn, timestamp.longValue());
                }
                long messageColumn = columnInfo.messageIndex;
                String message = object.realmGet$message();
                if (message == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, messageColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, messageColumn, message);
                }
                UncheckedRow newRow;
                try {
                    // Plain insert: a row with a duplicate primary key is not overwritten here.
                    long objKey = OsObjectBuilder.nativeCreateOrUpdate(tableNativePtr, nativePtr, builderNativePtr, false, false);
                    // Wraps the key returned by the native insert as a row of this table, so the
                    // new proxy can point at it.
                    newRow = new UncheckedRow(realmContext, table, objKey);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderNativePtr);
                }

                // Same thread-local context as objectContext above. It is filled here so the proxy
                // built next picks up the inserted row.
                final BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                final RealmSchema schema = realm.schema;
                // Ensures the schema's column info is available before it is read below.
                schema.checkColumnInfo();
                // Column info comes from the schema's cache here, not from the columnInfo argument
                // that the update branch uses.
                final ColumnInfo classColumnInfo = schema.columnIndices.getColumnInfo(NotificationChatMessage.class);
                final List<String> excludeFields = Collections.emptyList();
                copyContext.realm = realm;
                copyContext.row = newRow;
                copyContext.columnInfo = classColumnInfo;
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = excludeFields;

                NotificationChatMessageRealmProxy copiedObject = new NotificationChatMessageRealmProxy();
                // Unlike the update path, the context is cleared only after construction succeeds,
                // not in a finally block.
                copyContext.clear();
                // Cached so later references to the same source object within this run reuse this
                // row rather than inserting another.
                cache.put(object, copiedObject);
                result = copiedObject;
            }
        }
        // Either the object itself, a cached proxy, the proxy of the overwritten row, or the proxy
        // of the newly inserted row.
        return result;
    }

    // column indices of the table
    public NotificationChatMessageColumnInfo columnInfo;
    /**
     * Proxy state; null until realm$injectObjectContext() runs, and the constructor relies on it having been set by then.
     */
    public ProxyState<NotificationChatMessage> proxyState;

    /**
     * In this file, it is built only inside copyOrUpdate, each time right after the thread-local
     * object context is filled and before that context is cleared.
     */
    public NotificationChatMessageRealmProxy() {
        // Marks construction finished so later setter calls can tell a new object apart from one
        // being filled.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the state so copyOrUpdate and equals can read another proxy's Realm and row.
        return this.proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs once; later calls keep the first context.
        if (this.proxyState != null) {
            return;
        }

        // Takes Realm, row, column info and flags from the thread-local context set by whoever
        // created this proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cast assumes the context holds this class's column info; copyOrUpdate supplies
        // either its argument or the schema's cached entry for this class.
        this.columnInfo = (NotificationChatMessageColumnInfo) objectContext.columnInfo;

        // The Realm, row and flags are copied by reference from the context, so later clearing of
        // the context does not affect this proxy.
        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = objectContext.realm;
        this.proxyState.row = objectContext.row;
        this.proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        this.proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check, so a plain NotificationChatMessage never equals a proxy, even
        // when their field values match.
        if (o == null || NotificationChatMessageRealmProxy.class != o.getClass()) return false;

        NotificationChatMessageRealmProxy aNotificationChatMessage = (NotificationChatMessageRealmProxy) o;

        // Two proxies are equal only when they share Realm path, table name and row key, not when
        // their field values match.
        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aNotificationChatMessage.proxyState.realm.configuration.canonicalPath;
        //noinspection SimplifiableIfStatement

        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aNotificationChatMessage.proxyState.row.getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares the row keys returned by getIndex(), after path and table name have already
        // matched.
        return proxyState.row.getIndex() == aNotificationChatMessage.proxyState.row.getIndex();
    }

    @Override
    public int hashCode() {
        // Built from the same three parts that equals compares, so proxies that are equal also
        // hash alike.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        // Uses the usual 17 and 31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR of its upper and lower halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // region model methods
    @Override
    public String realmGet$chatId() {
        // Checks the Realm may be read on this thread and is still open before reading the row.
        this.proxyState.realm.checkIfValid();
        // Reads through the row, using the column index resolved when the column info was built.
        return this.proxyState.row.getString(this.columnInfo.chatIdIndex);
    }

    @Override
    public String realmGet$id() {
        this.proxyState.realm.checkIfValid();
        // The primary key is read the same way as the other string columns; only its setter
        // differs.
        return this.proxyState.row.getString(this.columnInfo.idIndex);
    }

    @Override
    public String realmGet$message() {
        this.proxyState.realm.checkIfValid();
        // Same read pattern as the other string getters, using the message column.
        return this.proxyState.row.getString(this.columnInfo.messageIndex);
    }

    @Override
    public String realmGet$sourceName() {
        this.proxyState.realm.checkIfValid();
        // Same read pattern, using the sourceName column.
        return this.proxyState.row.getString(this.columnInfo.sourceNameIndex);
    }

    @Override
    public long realmGet$timestamp() {
        this.proxyState.realm.checkIfValid();
        // The column is nullable yet this getter returns a primitive long.
        return this.proxyState.row.getLong(this.columnInfo.timestampIndex);
    }

    @Override
    public void realmSet$chatId(String value) {
        final ProxyState<NotificationChatMessage> state = this.proxyState;
        // While the object is still under construction, writes go to the table by row key and only
        // when the state's acceptDefaultValue flag allows it; otherwise they are dropped.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }

            final Row row = state.row;
            // A null value takes its own branch and returns early, so the setString call below is
            // only reached with a value.
            if (value == null) {
                // The final true marks the value as a default.
                row.getTable().setNull(columnInfo.chatIdIndex, row.getIndex(), true);
                return;
            }
            // Writes through the table by row index, and the final true again marks the value as a
            // default.
            row.getTable().setString(columnInfo.chatIdIndex, row.getIndex(), value, true);

        } else {
            // Outside construction the Realm is checked first, then the row is written directly.
            this.proxyState.realm.checkIfValid();

            // Outside construction, null goes through setNull rather than setString.
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.chatIdIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.chatIdIndex, value);
            }
        }
    }

    // id is the primary key and cannot be changed
    @Override
    public void realmSet$id(String value) {
        final ProxyState<NotificationChatMessage> state = proxyState;
        // During construction the call is ignored, since the key was already set when the row was
        // created; at any later time it throws.
        if(!state.underConstruction) {
            // The Realm is checked before the throw, so a call on an invalid Realm fails with that
            // error instead of the primary key message.
            state.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$message(String value) {
        final ProxyState<NotificationChatMessage> state = proxyState;
        if (state.underConstruction) {
            if(!state.acceptDefaultValue) {
                return;
            }
            // The row is taken from the state, the same one realm$injectObjectContext() copied
            // from the context.
            final Row row = state.row;
            // Unlike chatId and sourceName, null is passed through here with no separate null
            // branch.
            row.getTable().setString(this.columnInfo.messageIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            // Outside construction, the value, null included, goes straight to setString.
            this.proxyState.row.setString(this.columnInfo.messageIndex, value);
        }

    }

    @Override
    public void realmSet$sourceName(String value) {
        final ProxyState<NotificationChatMessage> state = proxyState;
        if(state.underConstruction) {
            if(!state.acceptDefaultValue) {
                return;
            }
            final Row row = state.row;
            if(value == null) {
                // Same null handling as chatId: a default-flagged setNull, then an early return.
                row.getTable().setNull(columnInfo.sourceNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceNameIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            // After the validity check, null is written with setNull and any other value with
            // setString.
            if(value == null) {
                this.proxyState.row.setNull(this.columnInfo.sourceNameIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.sourceNameIndex, value);
            }
        }
    }

    @Override
    public void realmSet$timestamp(long value) {
        final ProxyState<NotificationChatMessage> state = this.proxyState;
        if(state.underConstruction) {
            if(!state.acceptDefaultValue) {
                return;
            }

            // The row comes from the state, as in the other setters.
            final Row row = state.row;
            // Same default-value write as the other setters, using the integer column.
            row.getTable().setLong(this.columnInfo.timestampIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            // A primitive long is always written here, so this setter never stores null in the
            // column.
            this.proxyState.row.setLong(this.columnInfo.timestampIndex, value);
        }
    }
    //endregion


    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" instead of failing on row access.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }

        // Output looks like NotificationChatMessage = proxy[{id:..},{chatId:..},...]; a null
        // string prints as "null".
        StringBuilder stringBuilder = AppUtils.newBuilderFrom("NotificationChatMessage = proxy[", "{id:");
        // Each getter is called twice for its field, once for the null test and once for the
        // value, so the row is read twice.
        AppUtils.appendFour(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{chatId:");
        AppUtils.appendFour(stringBuilder, realmGet$chatId() != null ? realmGet$chatId() : "null", "}", ",", "{sourceName:");
        AppUtils.appendFour(stringBuilder, realmGet$sourceName() != null ? realmGet$sourceName() : "null", "}", ",", "{timestamp:");
        // timestamp is appended directly as a long, so it never prints as "null"; the closing "]"
        // comes last, after message.
        return AppUtils.appendThree(stringBuilder.append(realmGet$timestamp()).append("}").append(",").append("{message:"),
                realmGet$message() != null ? realmGet$message() : "null", "}", "]");
    }

}
