/*
 * Backs a Group with a stored Realm row, so every property read and write on the proxy goes to a
 * row column instead of a plain field. GroupColumnInfo looks up the column index of each of the
 * seventeen Group properties in the runtime schema, and the static block declares the table layout
 * the proxy expects. A proxy is tied to its row through the shared object context: copyOrUpdate
 * fills that context around constructing a proxy, realm$injectObjectContext copies it into
 * proxyState, and the context is then cleared. copyOrUpdate either overwrites the row whose id
 * matches or inserts a new row, copying the linked Account through AccountProxy and using a cache
 * so a source object is copied at most once per call tree.
 */
package app.realm;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupRealmProxy extends Group implements RealmObjectProxy, GroupRealmProxyInterface {

    /**
     * Holds the resolved column index of every Group property, so accessors can address a column
     * by a stored long instead of looking the name up on each access.
     */
    public static final class GroupColumnInfo extends ColumnInfo {
        public long idIndex;
        public long friendlyNameIndex;
        public long nameIndex;
        public long logoUrlIndex;
        public long accountIndex;
        public long headerColorIndex;
        public long textColorIndex;
        public long activityEnabledIndex;
        public long filesEnabledIndex;
        public long notesEnabledIndex;
        public long discussionsEnabledIndex;
        public long eventsEnabledIndex;
        public long tasksEnabledIndex;
        public long chatEnabledIndex;
        public long dashboardsEnabledIndex;
        public long crisisEnabledIndex;
        public long membersIndex;
        /**
         * Highest column index reported by the schema; copyOrUpdate passes it to OsObjectBuilder
         * to size the builder for a whole row.
         */
        public long maxColumnIndexValue;

        /**
         * Adding or renaming a Group property means changing this constructor, the copy method,
         * the static schema block and both builder sequences in copyOrUpdate together.
         */
        public GroupColumnInfo(OsSchemaInfo schemaInfo) {
            // The 17 must equal the number of addColumnDetails calls below and the property count
            // declared in the static block; the true flag marks this column info as mutable, which
            // copy relies on to overwrite it.
            super(17, true);
            // The lookup is by the table name "Group", which must match the name given to
            // OsObjectSchemaInfo.Builder in the static block.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Group");
            // The first argument is the Java field name and the second the stored column name;
            // they are the same for every property here, so a rename must change both.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.friendlyNameIndex = addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.logoUrlIndex = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.accountIndex = addColumnDetails("account", "account", objectSchemaInfo);
            this.headerColorIndex = addColumnDetails("headerColor", "headerColor", objectSchemaInfo);
            this.textColorIndex = addColumnDetails("textColor", "textColor", objectSchemaInfo);
            this.activityEnabledIndex = addColumnDetails("activityEnabled", "activityEnabled", objectSchemaInfo);
            this.filesEnabledIndex = addColumnDetails("filesEnabled", "filesEnabled", objectSchemaInfo);
            this.notesEnabledIndex = addColumnDetails("notesEnabled", "notesEnabled", objectSchemaInfo);
            this.discussionsEnabledIndex = addColumnDetails("discussionsEnabled", "discussionsEnabled", objectSchemaInfo);
            this.eventsEnabledIndex = addColumnDetails("eventsEnabled", "eventsEnabled", objectSchemaInfo);
            this.tasksEnabledIndex = addColumnDetails("tasksEnabled", "tasksEnabled", objectSchemaInfo);
            this.chatEnabledIndex = addColumnDetails("chatEnabled", "chatEnabled", objectSchemaInfo);
            this.dashboardsEnabledIndex = addColumnDetails("dashboardsEnabled", "dashboardsEnabled", objectSchemaInfo);
            this.crisisEnabledIndex = addColumnDetails("crisisEnabled", "crisisEnabled", objectSchemaInfo);
            this.membersIndex = addColumnDetails("members", "members", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index, including maxColumnIndexValue, from one column info into another; a
         * field added to the class but left out here would keep a stale index after the copy.
         */
        @Override
        public final void copy(ColumnInfo columnInfo, ColumnInfo other) {
            GroupColumnInfo src = (GroupColumnInfo) columnInfo;
            GroupColumnInfo dst = (GroupColumnInfo) other;
            dst.idIndex = src.idIndex;
            dst.friendlyNameIndex = src.friendlyNameIndex;
            dst.nameIndex = src.nameIndex;
            dst.logoUrlIndex = src.logoUrlIndex;
            dst.accountIndex = src.accountIndex;
            dst.headerColorIndex = src.headerColorIndex;
            dst.textColorIndex = src.textColorIndex;
            dst.activityEnabledIndex = src.activityEnabledIndex;
            dst.filesEnabledIndex = src.filesEnabledIndex;
            dst.notesEnabledIndex = src.notesEnabledIndex;
            dst.discussionsEnabledIndex = src.discussionsEnabledIndex;
            dst.eventsEnabledIndex = src.eventsEnabledIndex;
            dst.tasksEnabledIndex = src.tasksEnabledIndex;
            dst.chatEnabledIndex = src.chatEnabledIndex;
            dst.dashboardsEnabledIndex = src.dashboardsEnabledIndex;
            dst.crisisEnabledIndex = src.crisisEnabledIndex;
            dst.membersIndex = src.membersIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Schema the Group table must have, built once when the class loads; it is final and shared by
     * all proxies.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column indices for this proxy's table, set only by realm$injectObjectContext from the object
     * context.
     */
    public GroupColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded fields for this proxy; every accessor reads
     * through it, so it must be set before any getter or setter runs.
     */
    public ProxyState<Group> proxyState;

    static {
        // Declares 17 persisted properties and 0 computed ones. The booleans after the type are
        // primary key, indexed and required: id is the only primary key, the strings and
        // crisisEnabled may be null, and the int and other boolean columns are required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Group", 17, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("friendlyName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logoUrl", RealmFieldType.STRING, false, false, false);
        // A link column to the Account table; a link has no required flag, so it may hold no
        // target, which realmGet$account reports as null.
        builder.addPersistedLinkProperty("account", RealmFieldType.OBJECT, "Account");
        builder.addPersistedProperty("headerColor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("textColor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("activityEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("filesEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("notesEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("discussionsEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("eventsEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("tasksEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("chatEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("dashboardsEnabled", RealmFieldType.BOOLEAN, false, false, true);
        // Left nullable so it matches the Boolean accessors, which report an empty column as null
        // rather than false.
        builder.addPersistedProperty("crisisEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("members", RealmFieldType.INTEGER, false, false, true);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Reads proxyState, which in this class only realm$injectObjectContext assigns, so the object
     * context must already be applied when this line runs.
     */
    public GroupRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy keeps the first context it receives; a second call cannot rebind it to another
        // row.
        if (this.proxyState != null) {
            return;
        }
        // Takes the values copyOrUpdate put into the shared context just before constructing the
        // proxy; if the context was not filled, the row and column info here would be empty.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (GroupColumnInfo) objectContext.columnInfo;
        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = objectContext.realm;
        this.proxyState.row = objectContext.row;
        // These two values steer the setters while proxyState.underConstruction is set: whether
        // default writes are applied, and which link fields to skip.
        this.proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        this.proxyState.excludeFields = objectContext.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Like every getter, it calls checkIfValid first, so a read on a Realm that can no longer be
     * used fails before the row is touched.
     */
    @Override
    public int realmGet$id() {
        proxyState.realm.checkIfValid();
        // The column stores a long; the cast keeps only the low 32 bits, so a stored 4294967297
        // would read back as 1.
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    /**
     * Outside the proxyState.underConstruction branch this always throws, so the primary key cannot change once
     * the row exists.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check comes before the throw, so a closed or unusable Realm reports that
        // problem instead of the primary-key error.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$friendlyName() {
        proxyState.realm.checkIfValid();
        return (String) proxyState.row.getString(columnInfo.friendlyNameIndex);
    }

    /**
     * Setters take two paths. When proxyState.underConstruction is set, the write is skipped unless proxyState.acceptDefaultValue
     * is set, and it goes through the table with the row key. Otherwise it writes directly to the
     * row.
     */
    @Override
    public void realmSet$friendlyName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                // During construction the write goes through the table with the row index, and the
                // trailing true marks it as a default value rather than a user edit.
                row.getTable().setNull(columnInfo.friendlyNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.friendlyNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        // A null value clears the column instead of writing an empty string; the column was
        // declared nullable in the static block.
        if (value == null) {
            proxyState.row.setNull(columnInfo.friendlyNameIndex);
        } else {
            proxyState.row.setString(columnInfo.friendlyNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return (String) proxyState.row.getString(columnInfo.nameIndex);
    }

    /**
     * Same two-path pattern as realmSet$friendlyName, aimed at the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$logoUrl() {
        proxyState.realm.checkIfValid();
        return (String) proxyState.row.getString(columnInfo.logoUrlIndex);
    }

    /**
     * Same two-path pattern as realmSet$friendlyName, aimed at the logoUrl column.
     */
    @Override
    public void realmSet$logoUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.logoUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.logoUrlIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.logoUrlIndex);
        } else {
            proxyState.row.setString(columnInfo.logoUrlIndex, value);
        }
    }

    @Override
    public Account realmGet$account() {
        proxyState.realm.checkIfValid();
        // Checking for an empty link first keeps getLink from being called on a row that has no
        // target.
        if (proxyState.row.isNullLink(columnInfo.accountIndex)) {
            return null;
        }
        // Builds a managed Account for the linked row, with default-value writes off and no
        // excluded fields, so each call returns a fresh accessor on the same stored row.
        return (Account) proxyState.realm.get(Account.class, proxyState.row.getLink(columnInfo.accountIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$account(Account value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // In the proxyState.underConstruction branch, a field named in the exclusion list is left untouched.
            if (proxyState.excludeFields.contains("account")) {
                return;
            }
            // Only a managed Account has a row to link to, so an unmanaged one is first copied
            // into this Realm and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.accountIndex);
            } else {
                // The object is vetted before it is cast to RealmObjectProxy and its row index is
                // read.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.accountIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
            return;
        }

        // Unlike the construction branch, this path does not copy an unmanaged Account first; the
        // object must already be managed and valid for checkValidObject to accept it.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.accountIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // The link stores the target's row index, so the Account must live in the same Realm as
        // this Group.
        proxyState.row.setLink(columnInfo.accountIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public int realmGet$headerColor() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.headerColorIndex);
    }

    @Override
    public void realmSet$headerColor(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // The int widens to long without loss; realmGet$headerColor narrows it back with a
            // cast.
            row.getTable().setLong(columnInfo.headerColorIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.headerColorIndex, (long) value);
    }

    @Override
    public int realmGet$textColor() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.textColorIndex);
    }

    @Override
    public void realmSet$textColor(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.textColorIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.textColorIndex, (long) value);
    }

    /**
     * The nine boolean columns from activityEnabled to dashboardsEnabled are required, so their
     * getters read the column directly with no null check.
     */
    @Override
    public boolean realmGet$activityEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.activityEnabledIndex);
    }

    @Override
    public void realmSet$activityEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // Same construction-time default write as the other setters; the required column takes
            // the primitive as is.
            row.getTable().setBoolean(columnInfo.activityEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.activityEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$filesEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.filesEnabledIndex);
    }

    @Override
    public void realmSet$filesEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.filesEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.filesEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$notesEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.notesEnabledIndex);
    }

    @Override
    public void realmSet$notesEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.notesEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.notesEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$discussionsEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.discussionsEnabledIndex);
    }

    @Override
    public void realmSet$discussionsEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.discussionsEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.discussionsEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$eventsEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.eventsEnabledIndex);
    }

    @Override
    public void realmSet$eventsEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.eventsEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.eventsEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$tasksEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.tasksEnabledIndex);
    }

    @Override
    public void realmSet$tasksEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.tasksEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.tasksEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$chatEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.chatEnabledIndex);
    }

    @Override
    public void realmSet$chatEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.chatEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.chatEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$dashboardsEnabled() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.dashboardsEnabledIndex);
    }

    @Override
    public void realmSet$dashboardsEnabled(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.dashboardsEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.dashboardsEnabledIndex, (boolean) value);
    }

    /**
     * The only boolean column that may be null, so this getter returns a boxed Boolean.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$crisisEnabled() {
        proxyState.realm.checkIfValid();
        // Checked before getBoolean so an empty column yields null rather than being read as a
        // boolean.
        if (proxyState.row.isNull(columnInfo.crisisEnabledIndex)) {
            return null;
        }
        return (boolean) proxyState.row.getBoolean(columnInfo.crisisEnabledIndex);
    }

    @Override
    public void realmSet$crisisEnabled(Boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.crisisEnabledIndex, row.getIndex(), true);
            } else {
                // In this branch value is known to be non-null, so unboxing for setBoolean cannot
                // throw.
                row.getTable().setBoolean(columnInfo.crisisEnabledIndex, row.getIndex(), (Boolean) value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.crisisEnabledIndex);
        } else {
            // The cast unboxes value; it runs only after the null case has been handled above.
            proxyState.row.setBoolean(columnInfo.crisisEnabledIndex, (boolean) value);
        }
    }

    @Override
    public int realmGet$members() {
        proxyState.realm.checkIfValid();
        // Stored as a long and narrowed to int, so the same truncation as realmGet$id applies.
        return (int) proxyState.row.getLong(columnInfo.membersIndex);
    }

    @Override
    public void realmSet$members(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.membersIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.membersIndex, (long) value);
    }

    /**
     * Builds a one-line dump of all seventeen properties in schema order.
     */
    @Override
    public String toString() {
        // Checked first because each getter below calls checkIfValid and would fail on a deleted
        // or closed row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = AppUtils.newBuilderFrom("Group = proxy[", "{id:");
        builder.append(realmGet$id());
        builder.append("}");
        builder.append(",");
        builder.append("{friendlyName:");
        AppUtils.appendFour(builder, realmGet$friendlyName() != null ? realmGet$friendlyName() : "null", "}", ",", "{name:");
        AppUtils.appendFour(builder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{logoUrl:");
        AppUtils.appendFour(builder, realmGet$logoUrl() != null ? realmGet$logoUrl() : "null", "}", ",", "{account:");
        // Only the word Account is printed for a set link, so the linked object's own fields are
        // not read here.
        AppUtils.appendFour(builder, realmGet$account() != null ? "Account" : "null", "}", ",", "{headerColor:");
        return builder.append(realmGet$headerColor()).append("}").append(",").append("{textColor:")
                .append(realmGet$textColor()).append("}").append(",").append("{activityEnabled:")
                .append(realmGet$activityEnabled()).append("}").append(",").append("{filesEnabled:")
                .append(realmGet$filesEnabled()).append("}").append(",").append("{notesEnabled:")
                .append(realmGet$notesEnabled()).append("}").append(",").append("{discussionsEnabled:")
                .append(realmGet$discussionsEnabled()).append("}").append(",").append("{eventsEnabled:")
                .append(realmGet$eventsEnabled()).append("}").append(",").append("{tasksEnabled:")
                .append(realmGet$tasksEnabled()).append("}").append(",").append("{chatEnabled:")
                .append(realmGet$chatEnabled()).append("}").append(",").append("{dashboardsEnabled:")
                .append(realmGet$dashboardsEnabled()).append("}").append(",").append("{crisisEnabled:")
                .append(realmGet$crisisEnabled() != null ? (Object) realmGet$crisisEnabled() : "null").append("}")
                .append(",").append("{members:").append(realmGet$members()).append("}").append("]").toString();
    }

    /**
     * Returns a managed Group holding the values of object: the same object if it already belongs
     * to this Realm, a cached copy, the existing row overwritten when update is true and the id
     * matches, or a newly inserted row otherwise.
     */
    public static Group copyOrUpdate(Realm realm, GroupColumnInfo columnInfo, Group object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy with a Realm attached counts as managed; a plain Group, or a proxy with no
        // Realm, goes straight to the copy logic.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            // A managed object may only be used on the thread of its own Realm, so objects from a
            // Realm on another thread are refused.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file means the object already lives in this Realm, so it is returned unchanged.
            // A managed object from a different file on the same thread falls through and is
            // copied.
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy; a hit returns the earlier copy so
        // the same object is not copied twice in one call tree.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Group) cachedRealmObject;
        }

        Group realmObjectCopy = null;
        // Starts as the caller's update flag and is cleared below when no row has the object's id,
        // turning an update request into an insert.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(Group.class);
            // Looks up the row whose primary key equals the object's id; findFirstLong returns -1
            // when there is none, which the next line tests.
            long pkColumnIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
            // Example: updating a Group with id 42 when no row holds 42 gives -1, so canUpdate
            // becomes false and the insert branch runs.
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally clause clears the context even if building the proxy throws, so
                // stale values do not reach the next proxy made on this thread.
                try {
                    UncheckedRow row = table.getUncheckedRow(pkColumnIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The context must be filled before the proxy is constructed, because the
                    // proxy's realm$injectObjectContext reads it.
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObjectCopy = new GroupRealmProxy();
                    // The proxy is cached before the row is overwritten, so a linked object that
                    // refers back to this Group during the copy gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The builder collects every column value, including id and the account link, then writes
        // them onto the row matched by the primary key.
        if (canUpdate) {
            // Overwrite the existing row with the values of the given object
            Table table = realm.schema.getTable(Group.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addInteger(columnInfo.idIndex, object.realmGet$id());
            builder.addString(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
            builder.addString(columnInfo.nameIndex, object.realmGet$name());
            builder.addString(columnInfo.logoUrlIndex, object.realmGet$logoUrl());
            Account accountObj = object.realmGet$account();
            if (accountObj == null) {
                // A null link is written as an explicit null, so an update clears an account the
                // stored row had.
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.accountIndex);
            } else {
                // An Account already copied in this call tree is linked directly instead of being
                // copied again.
                Account accountCopy = (Account) cache.get(accountObj);
                if (accountCopy != null) {
                    builder.addObject(columnInfo.accountIndex, accountCopy);
                } else {
                    RealmSchema schema = realm.schema;
                    schema.checkColumnInfo();
                    // The Account is copied with update forced to true here, while the insert
                    // branch passes the caller's update flag.
                    builder.addObject(columnInfo.accountIndex, AccountProxy.copyOrUpdate(realm, (AccountProxy.AccountColumnInfo) schema.columnIndices.getColumnInfo(Account.class), accountObj, true, cache, flags));
                }
            }
            builder.addInteger(columnInfo.headerColorIndex, object.realmGet$headerColor());
            builder.addInteger(columnInfo.textColorIndex, object.realmGet$textColor());
            builder.addBoolean(columnInfo.activityEnabledIndex, object.realmGet$activityEnabled());
            builder.addBoolean(columnInfo.filesEnabledIndex, object.realmGet$filesEnabled());
            builder.addBoolean(columnInfo.notesEnabledIndex, object.realmGet$notesEnabled());
            builder.addBoolean(columnInfo.discussionsEnabledIndex, object.realmGet$discussionsEnabled());
            builder.addBoolean(columnInfo.eventsEnabledIndex, object.realmGet$eventsEnabled());
            builder.addBoolean(columnInfo.tasksEnabledIndex, object.realmGet$tasksEnabled());
            builder.addBoolean(columnInfo.chatEnabledIndex, object.realmGet$chatEnabled());
            builder.addBoolean(columnInfo.dashboardsEnabledIndex, object.realmGet$dashboardsEnabled());
            builder.addBoolean(columnInfo.crisisEnabledIndex, object.realmGet$crisisEnabled());
            builder.addInteger(columnInfo.membersIndex, object.realmGet$members());
            // Writes the collected values onto the existing row; the proxy created above already
            // points at that row, so it shows the new values.
            builder.updateExistingObject();
        } else {
            RealmObjectProxy realmObjectProxy = cache.get(object);
            if (realmObjectProxy != null) {
                realmObjectCopy = (Group) realmObjectProxy;
            } else {
                // Insert a new row and wrap it in a proxy
                Table table = realm.schema.getTable(Group.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                // The account link is left out of the builder on this path and set through the new
                // proxy after the row exists.
                builder.addInteger(columnInfo.idIndex, object.realmGet$id());
                builder.addString(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
                builder.addString(columnInfo.nameIndex, object.realmGet$name());
                builder.addString(columnInfo.logoUrlIndex, object.realmGet$logoUrl());
                builder.addInteger(columnInfo.headerColorIndex, object.realmGet$headerColor());
                builder.addInteger(columnInfo.textColorIndex, object.realmGet$textColor());
                builder.addBoolean(columnInfo.activityEnabledIndex, object.realmGet$activityEnabled());
                builder.addBoolean(columnInfo.filesEnabledIndex, object.realmGet$filesEnabled());
                builder.addBoolean(columnInfo.notesEnabledIndex, object.realmGet$notesEnabled());
                builder.addBoolean(columnInfo.discussionsEnabledIndex, object.realmGet$discussionsEnabled());
                builder.addBoolean(columnInfo.eventsEnabledIndex, object.realmGet$eventsEnabled());
                builder.addBoolean(columnInfo.tasksEnabledIndex, object.realmGet$tasksEnabled());
                builder.addBoolean(columnInfo.chatEnabledIndex, object.realmGet$chatEnabled());
                builder.addBoolean(columnInfo.dashboardsEnabledIndex, object.realmGet$dashboardsEnabled());
                builder.addBoolean(columnInfo.crisisEnabledIndex, object.realmGet$crisisEnabled());
                builder.addInteger(columnInfo.membersIndex, object.realmGet$members());
                // Creates the row from the collected values and returns its handle, which the
                // proxy below is bound to.
                UncheckedRow row = builder.createNewObject();
                BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                // The column info is read from the schema rather than the columnInfo argument, so
                // the proxy uses the indices registered for Group.
                ColumnInfo groupColumnInfo = schema.columnIndices.getColumnInfo(Group.class);
                List<String> excludeFields = Collections.emptyList();
                copyContext.realm = realm;
                copyContext.row = row;
                copyContext.columnInfo = groupColumnInfo;
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = excludeFields;
                GroupRealmProxy realmObject = new GroupRealmProxy();
                realmObjectCopy = realmObject;
                // Cleared once the proxy is built, so the context holds no row once this branch
                // moves on.
                copyContext.clear();
                // Cached before the Account is copied, so a copy chain that reaches this Group
                // again reuses this proxy instead of inserting a second row.
                cache.put(object, realmObject);

                // The proxy's construction has finished by now, so realmSet$account takes its
                // direct path and needs a managed Account, which the branches below supply.
                Account accountObj = object.realmGet$account();
                if (accountObj == null) {
                    realmObject.realmSet$account(null);
                } else {
                    Account accountCopy = (Account) cache.get(accountObj);
                    if (accountCopy != null) {
                        realmObject.realmSet$account(accountCopy);
                    } else {
                        RealmSchema accountSchema = realm.schema;
                        accountSchema.checkColumnInfo();
                        // AccountProxy.copyOrUpdate receives the same cache and flags, so objects
                        // shared between the Group and its Account are copied only once.
                        realmObject.realmSet$account(AccountProxy.copyOrUpdate(realm, (AccountProxy.AccountColumnInfo) accountSchema.columnIndices.getColumnInfo(Account.class), accountObj, update, cache, flags));
                    }
                }
            }
        }
        return realmObjectCopy;
    }
}
