/*
 * Binds ChatMessageQueueItem objects to rows of a Realm table with three string columns:
 * deliveryId, conversation and body. deliveryId is the lookup key. The static block builds the
 * expected schema, and the nested column-info class resolves each column's index from the live
 * schema. copyOrUpdate chooses between inserting a new row through copy and overwriting an
 * existing row through update, and both fill a native object builder. Building a proxy uses the
 * thread-local BaseRealm object context: callers fill it before the constructor and clear it
 * afterwards, and realm$injectObjectContext copies it into proxyState.
 */
package app.realm;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.ChatMessageQueueItem;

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
 * Managed form of ChatMessageQueueItem. Every getter and setter goes through proxyState's row
 * instead of Java fields, so values are read from and written to the database row.
 */
public class ChatMessageQueueItemRealmProxy extends ChatMessageQueueItem
        implements RealmObjectProxy, ChatMessageQueueItemRealmProxyInterface {

    /**
     * Holds column indexes looked up by name in the ChatMessageQueueItem object schema. Accessors
     * and builder calls use these instead of fixed positions.
     */
    public static final class ChatMessageQueueItemColumnInfo extends ColumnInfo {

        public long deliveryIdIndex;
        public long conversationIndex;
        public long bodyIndex;
        public long maxColumnIndexValue;

        public ChatMessageQueueItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 is the number of columns registered by the three addColumnDetails calls below.
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessageQueueItem");
            this.deliveryIdIndex = addColumnDetails("deliveryId", "deliveryId", objectSchemaInfo);
            this.conversationIndex = addColumnDetails("conversation", "conversation", objectSchemaInfo);
            this.bodyIndex = addColumnDetails("body", "body", objectSchemaInfo);
            // Kept so builders can be sized to cover every column index; with a max index of 2, a
            // builder with 3 slots is created.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites each index in dst with the one from src, so dst matches the same resolved
         * schema as src.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatMessageQueueItemColumnInfo src = (ChatMessageQueueItemColumnInfo) rawSrc;
            final ChatMessageQueueItemColumnInfo dst = (ChatMessageQueueItemColumnInfo) rawDst;
            dst.deliveryIdIndex = src.deliveryIdIndex;
            dst.conversationIndex = src.conversationIndex;
            dst.bodyIndex = src.bodyIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Schema this proxy expects the table to have, built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Assigned from the object context in realm$injectObjectContext; null until then.
     */
    public ChatMessageQueueItemColumnInfo columnInfo;
    /**
     * Only assigned in realm$injectObjectContext, whose early return keeps the first binding.
     */
    public ProxyState<ChatMessageQueueItem> proxyState;

    static {
        // Three persisted string columns and no computed ones; runtime positions come from
        // ChatMessageQueueItemColumnInfo, not from this array order.
        long[] persistedProperties = new long[3];
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        // In each call the last two flags mark primary key and indexing: deliveryId has both,
        // conversation is indexed only, and body has neither.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("deliveryId", Property.convertFromRealmFieldType(type, true), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("conversation", Property.convertFromRealmFieldType(type, true), false, true);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("body", Property.convertFromRealmFieldType(type, true), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("ChatMessageQueueItem");
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    /**
     * proxyState must already be set here, and realm$injectObjectContext is the only place that
     * sets it. Marking construction finished moves the setters from their construction branch to
     * normal row writes.
     */
    public ChatMessageQueueItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed object for the given one, reusing the object itself, a cached proxy or an
     * existing row where possible. Example: with update true and a stored deliveryId of the same
     * value, the row is found, a proxy over it is cached, and update overwrites its columns. With
     * no match, or with update false, copy inserts a new row.
     */
    @SuppressWarnings("cast")
    public static ChatMessageQueueItem copyOrUpdate(Realm realm, ChatMessageQueueItemColumnInfo columnInfo, ChatMessageQueueItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only objects already managed by some Realm are checked here; unmanaged objects go
        // straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            // Rejects objects from a Realm on another thread before any row is touched.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same database path means the object is already managed here, so it is returned
            // unchanged without copying.
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed proxies within one copy operation, so an
        // object reached twice yields one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatMessageQueueItem) cachedRealmObject;
        }

        ChatMessageQueueItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(ChatMessageQueueItem.class);
            long pkColumnIndex = columnInfo.deliveryIdIndex;
            // Finds the existing row by the source object's deliveryId value.
            long rowIndex = table.findFirstString(pkColumnIndex, ((ChatMessageQueueItemRealmProxyInterface) object).realmGet$deliveryId());
            // No row has that deliveryId, so the call falls back to inserting through copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The context is filled before the constructor runs so the new proxy binds to
                    // this row, with default values not accepted.
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new ChatMessageQueueItemRealmProxy();
                    // Cached before update runs, so later lookups of the same source object get
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so the thread's context is reset even if construction
                    // throws.
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row from newObject's three values and returns a new proxy bound to it. If the
     * source is already in the cache, that proxy is returned and nothing is inserted.
     */
    static ChatMessageQueueItem copy(Realm realm, ChatMessageQueueItemColumnInfo columnInfo, ChatMessageQueueItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatMessageQueueItem) cachedRealmObject;
        }

        ChatMessageQueueItemRealmProxyInterface realmObjectSource = (ChatMessageQueueItemRealmProxyInterface) newObject;

        // Build the new row natively, then wrap it in a fresh proxy.
        Table table = realm.schema.getTable(ChatMessageQueueItem.class);
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tablePtr = table.nativePtr;
        // Sized to maxColumnIndexValue plus one so every column index fits.
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnInfo.maxColumnIndexValue + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        // Null values are added as explicit null entries rather than skipped, so the builder holds
        // one entry per column.
        String deliveryId = realmObjectSource.realmGet$deliveryId();
        if (deliveryId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.deliveryIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.deliveryIdIndex, deliveryId);
        }
        String conversation = realmObjectSource.realmGet$conversation();
        if (conversation == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.conversationIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.conversationIndex, conversation);
        }
        String body = realmObjectSource.realmGet$body();
        if (body == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.bodyIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.bodyIndex, body);
        }

        UncheckedRow row;
        try {
            // Both false flags ask for plain creation, with no update of an existing row and no
            // same-value check.
            long rowIndex = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, false, false);
            row = new UncheckedRow(context, table, rowIndex);
        } finally {
            // The native builder is destroyed in finally so it is released even if row creation
            // fails.
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        // The proxy's column info comes from the realm's schema, after checkColumnInfo, not from
        // the columnInfo parameter.
        ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(ChatMessageQueueItem.class);
        List<String> excludeFields = Collections.emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = rowColumnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        // Construction here binds the proxy to the inserted row through the context filled just
        // above.
        ChatMessageQueueItemRealmProxy realmObject = new ChatMessageQueueItemRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not reuse
        // this row.
        objectContext.clear();
        cache.put(newObject, realmObject);

        return realmObject;
    }

    /**
     * Overwrites all three columns of the row that copyOrUpdate found with newObject's values. It
     * returns the realmObject proxy already bound and cached there.
     */
    static ChatMessageQueueItem update(Realm realm, ChatMessageQueueItemColumnInfo columnInfo, ChatMessageQueueItem realmObject, ChatMessageQueueItem newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ChatMessageQueueItemRealmProxyInterface realmObjectSource = (ChatMessageQueueItemRealmProxyInterface) newObject;

        Table table = realm.schema.getTable(ChatMessageQueueItem.class);
        long sharedRealmPtr = table.sharedRealm.getNativePtr();
        long tablePtr = table.nativePtr;
        long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnInfo.maxColumnIndexValue + 1L);
        // When CHECK_SAME_VALUES_BEFORE_SET is among the flags, the native update skips columns
        // whose stored value already equals the new one.
        boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

        String deliveryId = realmObjectSource.realmGet$deliveryId();
        if (deliveryId == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.deliveryIdIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.deliveryIdIndex, deliveryId);
        }
        String conversation = realmObjectSource.realmGet$conversation();
        if (conversation == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.conversationIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.conversationIndex, conversation);
        }
        String body = realmObjectSource.realmGet$body();
        if (body == null) {
            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.bodyIndex);
        } else {
            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.bodyIndex, body);
        }

        try {
            // The true flag requests an update of the existing row, matched by the deliveryId
            // entry in the builder.
            OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, true, ignoreSameValues);
        } finally {
            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
        }
        return realmObject;
    }

    /**
     * Binds this proxy to the realm, row and column info held in the thread's object context. It
     * runs only once, because an existing proxyState returns early.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (ChatMessageQueueItemColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<ChatMessageQueueItem>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        // acceptDefaultValue and excludeFields decide whether setter calls made during
        // construction write to the row.
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public String realmGet$deliveryId() {
        // Each getter checks that the Realm is still valid before reading, so a closed Realm fails
        // here instead of reading the row.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.deliveryIdIndex);
    }

    /**
     * The primary key is write-once. Calls made during construction are ignored, and later calls
     * throw after the validity check; the value reaches the row only through the object builder.
     */
    @Override
    public void realmSet$deliveryId(String value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'deliveryId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$conversation() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.conversationIndex);
    }

    /**
     * During construction, a value is written only when acceptDefaultValue is set, and then as a
     * default value through the row's table. Afterwards it is written to the row directly. Both
     * paths reject null.
     */
    @Override
    public void realmSet$conversation(String value) {
        if (proxyState.underConstruction) {
            // Proxies made by copy and copyOrUpdate have acceptDefaultValue false, so values
            // assigned while constructing are dropped and the builder's value stays.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'conversation' to null.");
            }
            row.getTable().setString(columnInfo.conversationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'conversation' to null.");
        }
        proxyState.row.setString(columnInfo.conversationIndex, value);
    }

    @Override
    public String realmGet$body() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.bodyIndex);
    }

    /**
     * Same rules as realmSet$conversation, applied to the body column.
     */
    @Override
    public void realmSet$body(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'body' to null.");
            }
            row.getTable().setString(columnInfo.bodyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'body' to null.");
        }
        proxyState.row.setString(columnInfo.bodyIndex, value);
    }

    @Override
    public String toString() {
        // An invalid object returns fixed text instead of reading the row, where the getters would
        // fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return AppUtils.appendTwo(AppUtils.newBuilderFrom("ChatMessageQueueItem = proxy[", "{deliveryId:")
                .append(realmGet$deliveryId()).append("}").append(",").append("{conversation:")
                .append(realmGet$conversation()).append("}").append(",").append("{body:").append(realmGet$body()), "}",
                "]");
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index, the same three values equals compares.
     * Example: row index 5 has no high bits, so the last step adds 5 to 31 times the previous
     * result.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an unmanaged ChatMessageQueueItem is never equal to a
        // proxy.
        if (o == null || ChatMessageQueueItemRealmProxy.class != o.getClass()) return false;

        ChatMessageQueueItemRealmProxy aChatMessageQueueItem = (ChatMessageQueueItemRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aChatMessageQueueItem.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aChatMessageQueueItem.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row of the same table in the same
        // file, whatever their field values.
        if (proxyState.row.getIndex() != aChatMessageQueueItem.proxyState.row.getIndex()) return false;

        return true;
    }
}
