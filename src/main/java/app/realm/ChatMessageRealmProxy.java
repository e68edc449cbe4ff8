/*
 * Stores ChatMessage fields in a Realm table row instead of Java fields, and copies plain
 * ChatMessage objects into a Realm. Before a proxy is constructed, a caller fills
 * BaseRealm.objectContext with the realm, row and column info; realm$injectObjectContext reads
 * that into proxyState and columnInfo, and the caller clears the context right after construction.
 * Each getter and setter then uses ChatMessageColumnInfo indices to read or write the bound row.
 * copyOrUpdate decides between reusing a managed object, updating the row that has the same id, or
 * inserting a new row through OsObjectBuilder. A cache map records each source object's proxy
 * across one copy operation.
 */
package app.realm;

import com.dalvivel.android.model.ChatMessage;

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

public class ChatMessageRealmProxy extends ChatMessage implements RealmObjectProxy, ChatMessageModel {

    /**
     * Column indices for the ChatMessage table; every accessor takes its column index from here,
     * so it must be set before any getter or setter runs.
     */
    public ChatMessageColumnInfo columnInfo;
    /**
     * Realm, row, construction flag, acceptDefaultValue and excludeFields for this proxy; it stays
     * null until realm$injectObjectContext runs.
     */
    public ProxyState<ChatMessage> proxyState;

    /**
     * Maps each of the ten ChatMessage fields to its column index in the "ChatMessage" object
     * schema, plus the highest column index.
     */
    public static final class ChatMessageColumnInfo extends ColumnInfo {

        public long idIndex;
        public long conversationIndex;
        public long deliveryIdIndex;
        public long bodyIndex;
        public long sourceNameIndex;
        public long sourceIdIndex;
        public long timeStrIndex;
        public long dateStrIndex;
        public long updateIndex;
        public long timestampIndex;
        /**
         * Passed as the bound to each OsObjectBuilder created in copyChatMessage and
         * updateCopyChatMessage.
         */
        public long maxColumnIndexValue;

        public ChatMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 10 matches the ten addColumnDetails calls below and the ten properties
            // declared in expectedObjectSchemaInfo.
            super(10, true);

            // The class name must match the one given to OsObjectSchemaInfo.Builder in
            // expectedObjectSchemaInfo, or this lookup finds a different schema.
            OsObjectSchemaInfo schemaInfo1 = schemaInfo.getObjectSchemaInfo("ChatMessage");

            idIndex = addColumnDetails("id", "id", schemaInfo1);
            conversationIndex = addColumnDetails("conversation", "conversation", schemaInfo1);
            deliveryIdIndex = addColumnDetails("deliveryId", "deliveryId", schemaInfo1);
            bodyIndex = addColumnDetails("body", "body", schemaInfo1);
            sourceNameIndex = addColumnDetails("sourceName", "sourceName", schemaInfo1);
            sourceIdIndex = addColumnDetails("sourceId", "sourceId", schemaInfo1);
            timeStrIndex = addColumnDetails("timeStr", "timeStr", schemaInfo1);
            dateStrIndex = addColumnDetails("dateStr", "dateStr", schemaInfo1);
            updateIndex = addColumnDetails("update", "update", schemaInfo1);
            timestampIndex = addColumnDetails("timestamp", "timestamp", schemaInfo1);

            maxColumnIndexValue = schemaInfo1.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the value from src; both arguments must be
         * ChatMessageColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ChatMessageColumnInfo src_ = (ChatMessageColumnInfo) src;
            final ChatMessageColumnInfo dst_ = (ChatMessageColumnInfo) dst;
            dst_.idIndex = src_.idIndex;
            dst_.conversationIndex = src_.conversationIndex;
            dst_.deliveryIdIndex = src_.deliveryIdIndex;
            dst_.bodyIndex = src_.bodyIndex;
            dst_.sourceNameIndex = src_.sourceNameIndex;
            dst_.sourceIdIndex = src_.sourceIdIndex;
            dst_.timeStrIndex = src_.timeStrIndex;
            dst_.dateStrIndex = src_.dateStrIndex;
            dst_.updateIndex = src_.updateIndex;
            dst_.timestampIndex = src_.timestampIndex;

            // The maximum index is copied too, so builders created after the copy use the bound
            // that matches the copied indices.
            dst_.maxColumnIndexValue = src_.maxColumnIndexValue;
        }
    }

    /**
     * proxyState has no initializer, and realm$injectObjectContext is the only place shown that assigns
     * it. It must have run during superclass construction, or this throws NullPointerException.
     * That is why callers fill BaseRealm.objectContext before calling new.
     */
    public ChatMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once per proxy; a second call keeps the state bound the first
        // time.
        if (proxyState != null)
            return;
        // The caller filled this context just before calling new ChatMessageRealmProxy, as
        // copyOrUpdate and copyChatMessage do; if it was not filled, context.columnInfo and
        // context.row are whatever the context currently holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ChatMessageColumnInfo) context.columnInfo;
        // The new ProxyState reports underConstruction until the constructor calls
        // setConstructionFinished, and the setters branch on that flag.
        proxyState = new ProxyState<ChatMessage>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Each getter checks validity before touching the row, so reads on a closed realm or from
        // the wrong thread throw instead of reading a stale row.
        proxyState.realm.checkIfValid();
        // The result may be null, because the id column is declared not required in
        // expectedObjectSchemaInfo.
        return proxyState.row.getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // Primary Key: ignored while the object is under construction, rejected afterwards
        if (!proxyState.underConstruction) {
            // Validity is checked before the throw, so on a closed or wrong-thread realm that
            // error is raised in place of the primary key message.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$conversation() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.conversationIndex);
    }

    @Override
    public void realmSet$conversation(String value) {
        // Two-phase setter, repeated for each string field below: during construction it writes
        // through the Table, and afterwards it writes through the Row.
        if (proxyState.underConstruction) {
            // Every proxy built in this file sets acceptDefaultValue to false, so setter calls
            // made while the superclass is constructed are dropped and the row keeps its stored
            // values.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            if (value == null) {
                // The Table-level write passes true as its last argument, which the Row-level
                // writes used after construction do not pass.
                row$realm.getTable().setNull(columnInfo.conversationIndex, row$realm.getIndex(), true);
            }
            else {
                row$realm.getTable().setString(columnInfo.conversationIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // A null value becomes setNull because the column is nullable; the string path and the
        // null path target the same column index.
        if (value == null) {
            proxyState.row.setNull(columnInfo.conversationIndex);
        } else {
            proxyState.row.setString(columnInfo.conversationIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$deliveryId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.deliveryIdIndex);
    }

    @Override
    public void realmSet$deliveryId(String value) {
        // Same pattern as realmSet$conversation, applied to the deliveryId column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.deliveryIdIndex, row$realm.getIndex(), true);
            }
            else {
                row$realm.getTable().setString(columnInfo.deliveryIdIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.deliveryIdIndex);
        } else {
            proxyState.row.setString(columnInfo.deliveryIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$body() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.bodyIndex);
    }

    @Override
    public void realmSet$body(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.bodyIndex, row$realm.getIndex(), true);
            }
            else {
                row$realm.getTable().setString(columnInfo.bodyIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.bodyIndex);
        } else {
            proxyState.row.setString(columnInfo.bodyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sourceName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.sourceNameIndex);
    }

    @Override
    public void realmSet$sourceName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sourceNameIndex, row$realm.getIndex(), true);
            }
            else {
                row$realm.getTable().setString(columnInfo.sourceNameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.sourceNameIndex);
        } else {
            proxyState.row.setString(columnInfo.sourceNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$sourceId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.sourceIdIndex);
    }

    @Override
    public void realmSet$sourceId(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sourceIdIndex, row$realm.getIndex(), true);
            }
            else {
                row$realm.getTable().setString(columnInfo.sourceIdIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.sourceIdIndex);
        } else {
            proxyState.row.setString(columnInfo.sourceIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$timeStr() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.timeStrIndex);
    }

    @Override
    public void realmSet$timeStr(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.timeStrIndex, row$realm.getIndex(), true);
            }
            else {
                row$realm.getTable().setString(columnInfo.timeStrIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.timeStrIndex);
        } else {
            proxyState.row.setString(columnInfo.timeStrIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$dateStr() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.dateStrIndex);
    }

    @Override
    public void realmSet$dateStr(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            if (value == null) {
                row$realm.getTable().setNull(columnInfo.dateStrIndex, row$realm.getIndex(), true);
            }
            else {
                row$realm.getTable().setString(columnInfo.dateStrIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.dateStrIndex);
        } else {
            proxyState.row.setString(columnInfo.dateStrIndex, value);
        }
    }

    @Override
    public boolean realmGet$update() {
        proxyState.realm.checkIfValid();
        // There is no null handling here, because the update column is declared required and the
        // Java type is a primitive boolean.
        return (boolean) proxyState.row.getBoolean(columnInfo.updateIndex);
    }

    @Override
    public void realmSet$update(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;
            // Unlike the string setters, there is no null branch, because a primitive boolean
            // cannot be null.
            row$realm.getTable().setBoolean(columnInfo.updateIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.updateIndex, value);
    }

    @Override
    public long realmGet$timestamp() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.timestampIndex);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row$realm = proxyState.row;

            // The timestamp column is required, so a primitive long is written directly with no
            // null case.
            row$realm.getTable().setLong(columnInfo.timestampIndex, row$realm.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.timestampIndex, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null if the proxy was never injected; copyOrUpdate reads this value to learn
        // which realm an incoming object belongs to.
        return proxyState;
    }

    @SuppressWarnings("all")
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo() {
        // Declares 10 persisted properties and 0 computed ones under the name "ChatMessage",
        // matching the count in ChatMessageColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChatMessage", 10, 0);

        // The flags are primary key, indexed and required; id is a primary key but not required,
        // so null is a legal key, which is why copyOrUpdate searches with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);

        // conversation is the only non-key property that is indexed.
        builder.addPersistedProperty("conversation", RealmFieldType.STRING, false, true, false);

        builder.addPersistedProperty("deliveryId", RealmFieldType.STRING, false, false, false);

        builder.addPersistedProperty("body", RealmFieldType.STRING, false, false, false);

        builder.addPersistedProperty("sourceName", RealmFieldType.STRING, false, false, false);

        builder.addPersistedProperty("sourceId", RealmFieldType.STRING, false, false, false);

        builder.addPersistedProperty("timeStr", RealmFieldType.STRING, false, false, false);

        builder.addPersistedProperty("dateStr", RealmFieldType.STRING, false, false, false);

        // update and timestamp are the only required properties, matching their primitive Java
        // types; the eight strings are nullable.
        builder.addPersistedProperty("update", RealmFieldType.BOOLEAN, false, false, true);

        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, true);

        return builder.build();
    }

    /**
     * Built once during class initialization and shared by every caller.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = expectedObjectSchemaInfo();


    @Override
    @SuppressWarnings("all")
    public String toString() {
        // A deleted object, or one whose realm is closed, returns this text without reading the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // For example, id "a", all other strings null, update false and timestamp 5 give
        // "ChatMessage =
        // proxy[{id:a},{conversation:null},{deliveryId:null},{body:null},{sourceName:null},{sourceId:null},{timeStr:null},{dateStr:null},{update:false},{timestamp:5}]".
        stringBuilder.append("ChatMessage = proxy[").append("{id:");

        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null").append("}").append(",").append("{conversation:");
        stringBuilder.append(realmGet$conversation() != null ? realmGet$conversation() : "null").append("}").append(",").append("{deliveryId:");
        stringBuilder.append(realmGet$deliveryId() != null ? realmGet$deliveryId() : "null").append("}").append(",").append("{body:");
        stringBuilder.append(realmGet$body() != null ? realmGet$body() : "null").append("}").append(",").append("{sourceName:");
        stringBuilder.append(realmGet$sourceName() != null ? realmGet$sourceName() : "null").append("}").append(",").append("{sourceId:");
        stringBuilder.append(realmGet$sourceId() != null ? realmGet$sourceId() : "null").append("}").append(",").append("{timeStr:");
        stringBuilder.append(realmGet$timeStr() != null ? realmGet$timeStr() : "null").append("}").append(",").append("{dateStr:");
        stringBuilder.append(realmGet$dateStr() != null ? realmGet$dateStr() : "null").append("}").append(",").append("{update:");
        stringBuilder.append(realmGet$update()).append("}").append(",").append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}").append("]");

        return stringBuilder.toString();
    }


    public static ChatMessage copyOrUpdate(Realm realm, ChatMessageColumnInfo columnInfo, ChatMessage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> excludeFields) {
        // An unmanaged ChatMessage skips these checks; only proxies bound to a realm are tested
        // for thread and file.
        if (object instanceof RealmObjectProxy) {
            final ProxyState objectProxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            if (objectProxyState.realm != null) {
                final BaseRealm otherRealm = objectProxyState.realm;
                // Thread ids are compared first, so a proxy from another thread is rejected even
                // if it comes from the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already managed by a realm at the same canonical path is returned
                // unchanged, with no cache entry and no write.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this copy operation, so an
        // object met twice yields the same proxy.
        Object resultObject = (RealmObjectProxy) cache.get(object);
        if (resultObject != null) {
            return (ChatMessage) resultObject;
        }

        if (update) {
            final Table table = realm.schema.getTable(ChatMessage.class);
            final long pkColumnIndex = columnInfo.idIndex;
            final String primaryKey = object.realmGet$id();

            // look up the existing row by primary key, a null key included
            long rowIndex;
            // A null id is matched with findFirstNull, because null is a valid primary key here.
            if (primaryKey == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKey);
            }
            // When no row has this id, update is switched off and control falls through to the
            // insert path at the end.
            if (rowIndex == -1) {
                update = false;
            } else {
                try {
                    UncheckedRow existingRow = table.getUncheckedRow(rowIndex);
                    objectContext.realm = realm;
                    objectContext.row = existingRow;
                    objectContext.columnInfo = columnInfo;
                    // With acceptDefaultValue false, the superclass constructor's setter calls
                    // write nothing into the existing row before updateCopyChatMessage runs.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String>emptyList();
                    resultObject = new ChatMessageRealmProxy();
                    // The proxy is cached before the update runs, so the same source object seen
                    // again maps to this proxy.
                    cache.put(object, (RealmObjectProxy) resultObject);
                } finally {
                    // Clearing in finally means a failed construction does not leave this row in
                    // the context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (update) {
            return updateCopyChatMessage(realm, (ChatMessageColumnInfo) columnInfo, (ChatMessage) resultObject, object, cache, excludeFields);
        }
        final RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (ChatMessage) cachedObject;
        }
        // Insert path, reached when update was false from the start or no row matched the id.
        return copyChatMessage(realm, (ChatMessageColumnInfo) columnInfo, object, update, cache, excludeFields);
    }

    private static ChatMessage copyChatMessage(Realm realm, ChatMessageColumnInfo columnInfo, ChatMessage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> excludeFields) {
        OsObjectBuilder builder = new OsObjectBuilder
        (realm.schema.getTable(ChatMessage.class), columnInfo.maxColumnIndexValue, excludeFields);

        // All ten values are read from the source object's accessors, so the source may be an
        // unmanaged ChatMessage or a proxy from another realm file.
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());

        builder.addString(columnInfo.conversationIndex, newObject.realmGet$conversation());

        builder.addString(columnInfo.deliveryIdIndex, newObject.realmGet$deliveryId());

        builder.addString(columnInfo.bodyIndex, newObject.realmGet$body());

        builder.addString(columnInfo.sourceNameIndex, newObject.realmGet$sourceName());

        builder.addString(columnInfo.sourceIdIndex, newObject.realmGet$sourceId());

        builder.addString(columnInfo.timeStrIndex, newObject.realmGet$timeStr());

        builder.addString(columnInfo.dateStrIndex, newObject.realmGet$dateStr());

        builder.addBoolean(columnInfo.updateIndex, newObject.realmGet$update());

        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());


        // The row is created with all collected values at once, before any proxy exists for it.
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        ChatMessageRealmProxy realmObject2;

        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        // Column info for the proxy is taken from the realm's schema after checkColumnInfo, not
        // from the columnInfo parameter the builder used.
        final ColumnInfo mutableColumnInfo = schema.columnIndices.getColumnInfo(ChatMessage.class);

        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = mutableColumnInfo;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = Collections.<String>emptyList();

        realmObject2 = new ChatMessageRealmProxy();
        // The context is cleared right after construction so the next proxy built on this thread
        // does not bind to this row.
        objectContext.clear();
        // Keyed by the source object, so later references to it in the same operation return this
        // proxy through the cache checks in copyOrUpdate.
        cache.put(newObject, (RealmObjectProxy) realmObject2);
        return realmObject2;
    }

    private static ChatMessage updateCopyChatMessage(Realm realm, ChatMessageColumnInfo columnInfo, ChatMessage realmObject, ChatMessage newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> excludeFields) {
        OsObjectBuilder builder = new OsObjectBuilder
        (realm.schema.getTable(ChatMessage.class), columnInfo.maxColumnIndexValue, excludeFields);

        // id is written along with the other nine values; it equals the key that located
        // realmObject's row in copyOrUpdate.
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.conversationIndex, newObject.realmGet$conversation());
        builder.addString(columnInfo.deliveryIdIndex, newObject.realmGet$deliveryId());
        builder.addString(columnInfo.bodyIndex, newObject.realmGet$body());
        builder.addString(columnInfo.sourceNameIndex, newObject.realmGet$sourceName());
        builder.addString(columnInfo.sourceIdIndex, newObject.realmGet$sourceId());
        builder.addString(columnInfo.timeStrIndex, newObject.realmGet$timeStr());
        builder.addString(columnInfo.dateStrIndex, newObject.realmGet$dateStr());
        builder.addBoolean(columnInfo.updateIndex, newObject.realmGet$update());
        builder.addInteger(columnInfo.timestampIndex, newObject.realmGet$timestamp());

        // The collected values are applied to the existing row, and the proxy built in
        // copyOrUpdate is returned; it reads the new values because it is bound to that row.
        builder.updateExistingObject();
        return realmObject;
    }

}
