/*
 * Backs the SystemNotification model with a Realm table row of two columns: an integer primary key
 * id and a nullable string text. The static schema is built from native property handles.
 * SystemNotificationColumnInfo resolves the column indexes, and realm$injectObjectContext binds
 * realm, row and indexes from the current thread's object context before the constructor marks
 * construction finished. Getters and setters then read and write the bound row, and id can only be
 * fixed when the row is created.
 */
package app.realm;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.SystemNotification;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;

public class SystemNotificationProxy extends SystemNotification
        implements RealmObjectProxy, SystemNotificationAccessors {

    /**
     * Built once at class load from the two property handles below.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes, cast from the per-thread object context at binding.
     */
    public SystemNotificationColumnInfo columnInfo;
    /**
     * Bound realm and row; null until realm$injectObjectContext runs, so any accessor called
     * earlier throws NullPointerException.
     */
    public ProxyState<SystemNotification> proxyState;

    // OS_OBJECT_SCHEMA
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The array sizes must match two persisted and no computed properties. id is an integer
        // that is required, primary key and indexed; text is a string that may be null and takes
        // neither flag.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("text",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("SystemNotification");
        // Passes both arrays to native code through the schema's native pointer.
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    /**
     * As in ActivityEntryProxy, proxyState must already be bound when this body runs.
     */
    public SystemNotificationProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Only the first call binds; the context comes from BaseRealm.objectContext on the calling
     * thread.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        columnInfo = (SystemNotificationColumnInfo) objectContext.columnInfo;

        proxyState = new ProxyState<SystemNotification>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    /**
     * Ignored while under construction; afterwards any call throws RealmException once the realm
     * check passes.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$text() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.textIndex);
    }

    /**
     * Under construction the text is written as a default value only when acceptDefaultValue is
     * set; afterwards it goes to the row after the realm check. null clears the column either way.
     */
    @Override
    public void realmSet$text(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.textIndex);
        } else {
            proxyState.row.setString(columnInfo.textIndex, value);
        }
    }

    /**
     * Returns "Invalid object" for an unusable object, else id and text as {id:5},{text:null}
     * pairs closed by "]", with a null text shown as the word null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppUtils.newBuilderFrom("SystemNotification = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding to library code; null before realm$injectObjectContext.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Column indexes of id and text in the realm's actual SystemNotification schema, looked up by
     * name and sized for two columns.
     */
    public static final class SystemNotificationColumnInfo extends ColumnInfo {
        public long idIndex;
        public long textIndex;
        public long maxColumnIndexValue;

        public SystemNotificationColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SystemNotification");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies all three values from src to dst; both must be this type or the casts throw.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final SystemNotificationColumnInfo srcInfo = (SystemNotificationColumnInfo) src;
            final SystemNotificationColumnInfo dstInfo = (SystemNotificationColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.textIndex = srcInfo.textIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }
}
