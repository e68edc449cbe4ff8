/*
 * Maps the ActivityEntry model onto a Realm table row. A static schema description lists twelve
 * persisted columns, and ActivityEntryColumnInfo resolves each column's index from the schema the
 * realm actually holds. Each realmGet$/realmSet$ pair reads or writes that column of the bound
 * row. realm$injectObjectContext binds realm, row and indexes from the current thread's object
 * context, and the constructor then marks construction finished, which switches setters from the
 * default-value path to direct row writes. hashCode and equals identify an object by realm file
 * path, table name and row index.
 */
package app.realm;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.ActivityEntry;
import com.dalvivel.android.model.User;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;

/**
 * Realm proxy for ActivityEntry. Every field read and write goes to the underlying database row
 * rather than to fields on this object. Accessors are valid only after realm$injectObjectContext has run.
 */
public class ActivityEntryProxy extends ActivityEntry
        implements RealmObjectProxy, ActivityEntryAccessors {

    /**
     * Built once when the class loads; describes the twelve columns this class reads and writes.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes for this table. They are taken from the thread-local object context in
     * realm$injectObjectContext.
     */
    public ActivityEntryColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags. It stays null until realm$injectObjectContext runs.
     */
    public ProxyState<ActivityEntry> proxyState;

    // OS_OBJECT_SCHEMA
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for twelve persisted and zero computed properties; each addPersistedProperty call
        // passes name and type, then the primary-key, indexed and required flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
                "ActivityEntry", 12, 0);
        RealmFieldType nativeType = RealmFieldType.STRING;
        // id is the primary key and indexed, yet not marked required.
        builder.addPersistedProperty("id", nativeType,
                true, // primary key
                true,
                false);

        nativeType = RealmFieldType.STRING;
        // The string columns from here through message are plain nullable columns: not primary,
        // not indexed, not required.
        builder.addPersistedProperty("userName", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.STRING;
        builder.addPersistedProperty("targetUserName", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.STRING;
        builder.addPersistedProperty("accountName", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.STRING;
        builder.addPersistedProperty("groupName", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.STRING;
        builder.addPersistedProperty("componentName", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.STRING;
        builder.addPersistedProperty("reservedName", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.INTEGER;
        // lastModified is required because it maps a primitive long, which has no null.
        builder.addPersistedProperty("lastModified", nativeType,
                false,
                false,
                true);

        nativeType = RealmFieldType.STRING;
        builder.addPersistedProperty("messageCode", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.STRING;
        builder.addPersistedProperty("message", nativeType,
                false,
                false,
                false);

        nativeType = RealmFieldType.OBJECT;
        // user is a link to a row of the User table rather than a stored value, so it takes no key
        // or required flags.
        builder.addPersistedLinkProperty("user",
                nativeType,
                "User");

        nativeType = RealmFieldType.BOOLEAN;
        // Required for the same reason as lastModified: a primitive boolean has no null.
        builder.addPersistedProperty("containsAttachments", nativeType,
                false,
                false,
                true);

        return builder.build();
    }

    /**
     * proxyState is dereferenced without a null check, so realm$injectObjectContext must already
     * have run when this body starts; the fields have no initializers, so a value set earlier
     * during construction is not reset.
     */
    public ActivityEntryProxy() {
        // After this call setters stop taking the construction path and write straight to the row,
        // and realmSet$id starts throwing.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy once only: a second call returns at once and keeps the first binding. It
     * copies realm, row, default-value flag and excluded field names from BaseRealm.objectContext,
     * so it must run on the thread that filled that context.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cast throws ClassCastException if the context carries column info for another table.
        columnInfo = (ActivityEntryColumnInfo) objectContext.columnInfo;

        proxyState = new ProxyState<ActivityEntry>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludeFields;
    }

    /**
     * Each getter checks the realm first, then reads the column at the index held in columnInfo; a
     * null string column comes back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
    }

    /**
     * While under construction the argument is ignored, since the primary key is fixed when the
     * row is created; afterwards any value, even the current one, throws RealmException once the
     * realm check passes.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$userName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.userNameIndex);
    }

    /**
     * Two paths. Under construction the value is dropped unless acceptDefaultValue is set, and
     * otherwise written through the table with the final argument true, marking it as a default
     * value. After construction the realm is checked and the value goes to the row directly. In
     * both paths null clears the column instead of storing a string.
     */
    @Override
    public void realmSet$userName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.userNameIndex);
        } else {
            proxyState.row.setString(columnInfo.userNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$targetUserName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.targetUserNameIndex);
    }

    /**
     * Same two paths as realmSet$userName, on the targetUserName column.
     */
    @Override
    public void realmSet$targetUserName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.targetUserNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.targetUserNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.targetUserNameIndex);
        } else {
            proxyState.row.setString(columnInfo.targetUserNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$accountName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.accountNameIndex);
    }

    /**
     * Follows the userName pattern; null sets the column to null rather than to an empty string.
     */
    @Override
    public void realmSet$accountName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.accountNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.accountNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.accountNameIndex);
        } else {
            proxyState.row.setString(columnInfo.accountNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$groupName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.groupNameIndex);
    }

    /**
     * Same rules; with acceptDefaultValue false during construction the call has no effect at all.
     */
    @Override
    public void realmSet$groupName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.groupNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.groupNameIndex);
        } else {
            proxyState.row.setString(columnInfo.groupNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$componentName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.componentNameIndex);
    }

    /**
     * Outside construction a closed or invalid realm fails in checkIfValid before the row is
     * touched.
     */
    @Override
    public void realmSet$componentName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.componentNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.componentNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.componentNameIndex);
        } else {
            proxyState.row.setString(columnInfo.componentNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$reservedName() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.reservedNameIndex);
    }

    /**
     * Writes reservedName by the userName rules.
     */
    @Override
    public void realmSet$reservedName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.reservedNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.reservedNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.reservedNameIndex);
        } else {
            proxyState.row.setString(columnInfo.reservedNameIndex, value);
        }
    }

    /**
     * The column is required, so getLong has no null case; the cast to long changes nothing.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$lastModified() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.lastModifiedIndex);
    }

    /**
     * No null branch: the column is required and the parameter is a primitive long.
     */
    @Override
    public void realmSet$lastModified(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.lastModifiedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.lastModifiedIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$messageCode() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.messageCodeIndex);
    }

    /**
     * messageCode and message below follow the userName pattern.
     */
    @Override
    public void realmSet$messageCode(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.messageCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.messageCodeIndex);
        } else {
            proxyState.row.setString(columnInfo.messageCodeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$message() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.messageIndex);
    }

    @Override
    public void realmSet$message(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.messageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.messageIndex);
        } else {
            proxyState.row.setString(columnInfo.messageIndex, value);
        }
    }

    /**
     * A null link returns null; otherwise realm.get builds a User object for the linked row index,
     * with no excluded fields.
     */
    @SuppressWarnings("cast")
    @Override
    public User realmGet$user() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.realm.get(User.class, proxyState.row.getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction an unmanaged User is first copied into this realm with copyToRealm and
     * the link points at the copy; the link is skipped when acceptDefaultValue is false or "user"
     * is in excludeFields. After construction no copy is made, so checkValidObject and the cast to
     * RealmObjectProxy need an already managed object.
     */
    @Override
    public void realmSet$user(User value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("user")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // The cast to Realm throws when the proxy is bound to another BaseRealm subtype.
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }

            Row row = proxyState.row;
            if (value == null) {
                // Clearing the link removes only the reference; the User row itself stays.
                row.nullifyLink(columnInfo.userIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The link stores the User row's index, read from that object's own proxy state.
            row.getTable().setLink(columnInfo.userIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.userIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$containsAttachments() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.containsAttachmentsIndex);
    }

    /**
     * Like realmSet$lastModified: a required column, so there is no null path.
     */
    @Override
    public void realmSet$containsAttachments(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.containsAttachmentsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.containsAttachmentsIndex, value);
    }

    /**
     * Returns "Invalid object" for a deleted object or closed realm instead of reading the row.
     * Otherwise each field is appended as {name:value}, comma-separated, with null strings shown
     * as the word null and a closing "]". The user link prints only "User" or "null", so its
     * fields never appear.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // AppUtils.newBuilderFrom gets the prefix and the opening {id: label; the id value is
        // appended next.
        StringBuilder stringBuilder = AppUtils.newBuilderFrom("ActivityEntry = proxy[", "{id:");
        // Each nullable getter is called twice, once for the test and once for the value.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetUserName:");
        stringBuilder.append(realmGet$targetUserName() != null ? realmGet$targetUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountName:");
        stringBuilder.append(realmGet$accountName() != null ? realmGet$accountName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{componentName:");
        stringBuilder.append(realmGet$componentName() != null ? realmGet$componentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reservedName:");
        stringBuilder.append(realmGet$reservedName() != null ? realmGet$reservedName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(realmGet$lastModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageCode:");
        stringBuilder.append(realmGet$messageCode() != null ? realmGet$messageCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{containsAttachments:");
        stringBuilder.append(realmGet$containsAttachments());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives library code the realm and row this object is bound to; null before binding.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Mixes the realm file path, table name and row index with the 17/31 scheme, the same three
     * values equals compares, so equal proxies hash alike. The row index is folded to an int by
     * XORing its high and low 32 bits: index 5 gives 5, while 4294967297 (2^32+1) gives 2^32,
     * which casts to 0.
     */
    @Override
    public int hashCode() {
        String tableName = proxyState.realm.configuration.canonicalPath;
        String rowName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        // A null path or table name adds 0.
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + ((rowName != null) ? rowName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have exactly this class and point to the same realm file
     * path, table name and row index; a subclass instance or a plain ActivityEntry never compares
     * equal. Two null paths, or two null table names, count as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ActivityEntryProxy.class != o.getClass()) {
            return false;
        }

        ActivityEntryProxy aActivityEntry = (ActivityEntryProxy) o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aActivityEntry.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aActivityEntry.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aActivityEntry.proxyState.row.getIndex()) {
            return false;
        }

        return true;
    }

    /**
     * Holds each field's column index in the realm's actual schema, looked up by name; every
     * accessor of the proxy reads its column through these fields.
     */
    public static final class ActivityEntryColumnInfo extends ColumnInfo {
        public long idIndex;
        public long userNameIndex;
        public long targetUserNameIndex;
        public long accountNameIndex;
        public long groupNameIndex;
        public long componentNameIndex;
        public long reservedNameIndex;
        public long lastModifiedIndex;
        public long messageCodeIndex;
        public long messageIndex;
        public long userIndex;
        public long containsAttachmentsIndex;
        public long maxColumnIndexValue;

        public ActivityEntryColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for twelve columns. Each addColumnDetails call maps a Java field name to the
            // ActivityEntry column of the same name and returns that column's index.
            super(12, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ActivityEntry");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.userNameIndex = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.targetUserNameIndex = addColumnDetails("targetUserName", "targetUserName", objectSchemaInfo);
            this.accountNameIndex = addColumnDetails("accountName", "accountName", objectSchemaInfo);
            this.groupNameIndex = addColumnDetails("groupName", "groupName", objectSchemaInfo);
            this.componentNameIndex = addColumnDetails("componentName", "componentName", objectSchemaInfo);
            this.reservedNameIndex = addColumnDetails("reservedName", "reservedName", objectSchemaInfo);
            this.lastModifiedIndex = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.messageCodeIndex = addColumnDetails("messageCode", "messageCode", objectSchemaInfo);
            this.messageIndex = addColumnDetails("message", "message", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.containsAttachmentsIndex = addColumnDetails("containsAttachments", "containsAttachments", objectSchemaInfo);
            // The highest column index in that schema, copied along with the other indexes.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one from src; both must be
         * ActivityEntryColumnInfo or the casts throw. A new index field needs a line here too, or
         * copies keep a stale value.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ActivityEntryColumnInfo srcInfo = (ActivityEntryColumnInfo) src;
            final ActivityEntryColumnInfo dstInfo = (ActivityEntryColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.userNameIndex = srcInfo.userNameIndex;
            dstInfo.targetUserNameIndex = srcInfo.targetUserNameIndex;
            dstInfo.accountNameIndex = srcInfo.accountNameIndex;
            dstInfo.groupNameIndex = srcInfo.groupNameIndex;
            dstInfo.componentNameIndex = srcInfo.componentNameIndex;
            dstInfo.reservedNameIndex = srcInfo.reservedNameIndex;
            dstInfo.lastModifiedIndex = srcInfo.lastModifiedIndex;
            dstInfo.messageCodeIndex = srcInfo.messageCodeIndex;
            dstInfo.messageIndex = srcInfo.messageIndex;
            dstInfo.userIndex = srcInfo.userIndex;
            dstInfo.containsAttachmentsIndex = srcInfo.containsAttachmentsIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }
}
