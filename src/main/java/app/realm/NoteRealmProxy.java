/*
 * Maps the Note model onto a Realm table. NoteColumnInfo resolves where each field's column sits,
 * expectedObjectSchemaInfo describes the table shape, and each proxy instance reads and writes one
 * row through the shared proxyState and columnInfo. Setters take one of two paths: during
 * construction they write straight to the table only when default values are accepted, and
 * afterwards they check the realm and write through the row. copyOrUpdate turns any Note into a
 * managed proxy. It writes the scalar fields in one builder step, then sets the group link,
 * copying the linked Group recursively when needed.
 */
package app.realm;

import com.dalvivel.android.model.Note;
import com.dalvivel.android.model.Group;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.com_dalvivel_android_model_NoteRealmProxyInterface;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for Note: every accessor reads or writes the row held in proxyState.
 */
public class NoteRealmProxy extends Note implements RealmObjectProxy, com_dalvivel_android_model_NoteRealmProxyInterface {

    /**
     * Holds the runtime column index of every Note field, looked up by name in the schema. Proxies
     * read through these indices rather than fixed positions.
     */
    public static final class NoteColumnInfo extends ColumnInfo {
        public long idIndex;
        public long groupIndex;
        public long nameIndex;
        public long friendlyNameIndex;
        public long dateCreatedIndex;
        public long viewContentIndex;
        public long editContentIndex;
        public long groupIdIndex;
        public long accountIdIndex;
        public long dashboardIndex;
        /**
         * Used by copyOrUpdate to size the OsObjectBuilder, so it must cover the highest index of
         * any column written there.
         */
        public long maxColumnIndexValue;

        public NoteColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 matches the ten addColumnDetails calls below; adding a field means raising it
            // and registering the new column.
            super(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Note");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.groupIndex = addColumnDetails("group", "group", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.friendlyNameIndex = addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            this.dateCreatedIndex = addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
            this.viewContentIndex = addColumnDetails("viewContent", "viewContent", objectSchemaInfo);
            this.editContentIndex = addColumnDetails("editContent", "editContent", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.accountIdIndex = addColumnDetails("accountId", "accountId", objectSchemaInfo);
            this.dashboardIndex = addColumnDetails("dashboard", "dashboard", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final NoteColumnInfo srcInfo = (NoteColumnInfo) src;
            final NoteColumnInfo dstInfo = (NoteColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.groupIndex = srcInfo.groupIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.friendlyNameIndex = srcInfo.friendlyNameIndex;
            dstInfo.dateCreatedIndex = srcInfo.dateCreatedIndex;
            dstInfo.viewContentIndex = srcInfo.viewContentIndex;
            dstInfo.editContentIndex = srcInfo.editContentIndex;
            dstInfo.groupIdIndex = srcInfo.groupIdIndex;
            dstInfo.accountIdIndex = srcInfo.accountIdIndex;
            dstInfo.dashboardIndex = srcInfo.dashboardIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * The table shape this proxy expects, built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Room for ten persisted properties and no computed ones, matching the ten properties
        // added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Note", 10, 0);
        // The flags are primary key, indexed and required, so id is a required, indexed primary
        // key, while name, friendlyName, viewContent and editContent are all false and accept
        // null; that is why only the string setters have a null branch.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // A link column to the Group table; links may be empty, which realmGet$group reports as
        // null.
        builder.addPersistedLinkProperty("group", RealmFieldType.OBJECT, "Group");
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("friendlyName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dateCreated", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("viewContent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("editContent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("groupId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("accountId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dashboard", RealmFieldType.BOOLEAN, false, false, true);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Both fields are filled by realm$injectObjectContext from the thread-local object context and
     * shared by every accessor of this instance.
     */
    public NoteColumnInfo columnInfo;
    public ProxyState<Note> proxyState;

    /**
     * Ends the construction phase, after which setters go through checkIfValid and the row instead
     * of the table path; copyOrUpdate fills BaseRealm.objectContext before calling this, which is
     * where realm$injectObjectContext takes its realm, row and column info.
     */
    public NoteRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NoteColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Note>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$id() {
        proxyState.realm.checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits.
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public Group realmGet$group() {
        proxyState.realm.checkIfValid();
        // An empty link gives null instead of a Group for a missing row.
        if (proxyState.row.isNullLink(columnInfo.groupIndex)) {
            return null;
        }
        // Wraps the linked row index in a Group object from the same realm as this Note.
        return proxyState.realm.get(Group.class, proxyState.row.getLink(columnInfo.groupIndex), false, Collections.<String>emptyList());
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public String realmGet$friendlyName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.friendlyNameIndex);
    }

    @Override
    public long realmGet$dateCreated() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.dateCreatedIndex);
    }

    @Override
    public String realmGet$viewContent() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.viewContentIndex);
    }

    @Override
    public String realmGet$editContent() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.editContentIndex);
    }

    @Override
    public int realmGet$groupId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.groupIdIndex);
    }

    @Override
    public int realmGet$accountId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.accountIdIndex);
    }

    @Override
    public boolean realmGet$dashboard() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.dashboardIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.underConstruction) {
            // The primary key is set when the row is created.
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$group(Group value) {
        if (proxyState.underConstruction) {
            // Skipped unless default values are accepted and group is not excluded. copyOrUpdate
            // sets acceptDefaultValue to false, so its construction writes nothing here and it
            // sets the link afterwards.
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("group")) {
                return;
            }
            // An unmanaged Group is first copied into this realm so the link can point at a real
            // row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.groupIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The link stores the target's row index, taken from the Group's own proxyState.
            row.getTable().setLink(columnInfo.groupIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }
        proxyState.realm.checkIfValid();
        // Unlike the construction path, nothing is copied into the realm here, and the value goes
        // straight to checkValidObject.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.groupIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Points this row's group column at the Group's row index; passing null above clears the
        // link instead.
        proxyState.row.setLink(columnInfo.groupIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    public void realmSet$friendlyName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.friendlyNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.friendlyNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.friendlyNameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.friendlyNameIndex, value);
    }

    @Override
    public void realmSet$dateCreated(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.dateCreatedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.dateCreatedIndex, value);
    }

    @Override
    public void realmSet$viewContent(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.viewContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.viewContentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.viewContentIndex);
            return;
        }
        proxyState.row.setString(columnInfo.viewContentIndex, value);
    }

    @Override
    public void realmSet$editContent(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.editContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.editContentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.editContentIndex);
            return;
        }
        proxyState.row.setString(columnInfo.editContentIndex, value);
    }

    @Override
    public void realmSet$groupId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.groupIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.groupIdIndex, value);
    }

    @Override
    public void realmSet$accountId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.accountIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.accountIdIndex, value);
    }

    @Override
    public void realmSet$dashboard(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.dashboardIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.dashboardIndex, value);
    }

    /**
     * Copies the object into the realm, or, when update is set and a row with the same id
     * exists, writes its values into that row.
     */
    public static Note copyOrUpdate(Realm realm, NoteColumnInfo columnInfo, Note object, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A Note already managed by a realm on another thread is refused. One from the same realm
        // file is returned as is, with nothing copied. One from a different file on this thread
        // falls through and is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        // The cache maps source objects to proxies already made during this copy, so an object
        // reached twice, or through a cycle of links, ends up as a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Note) cachedRealmObject;
        }
        Table table = realm.schema.getTable(Note.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // NO_MATCH by default, so a new row is created unless the update lookup below finds one.
        long rowIndex = Table.NO_MATCH;
        if (update) {
            // The lookup is by primary key only. With update true and an existing Note with id 7
            // at row 3, rowIndex becomes 3 and the builder overwrites row 3; with update false, no
            // lookup is made and createNewObject is used.
            rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
        }
        // Only scalar columns go through the builder; the group link needs the target's row, so it
        // is set after the proxy exists.
        builder.addInteger(columnInfo.idIndex, object.realmGet$id());
        builder.addString(columnInfo.nameIndex, object.realmGet$name());
        builder.addString(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
        builder.addInteger(columnInfo.dateCreatedIndex, object.realmGet$dateCreated());
        builder.addString(columnInfo.viewContentIndex, object.realmGet$viewContent());
        builder.addString(columnInfo.editContentIndex, object.realmGet$editContent());
        builder.addInteger(columnInfo.groupIdIndex, object.realmGet$groupId());
        builder.addInteger(columnInfo.accountIdIndex, object.realmGet$accountId());
        builder.addBoolean(columnInfo.dashboardIndex, object.realmGet$dashboard());
        UncheckedRow row;
        if (rowIndex != Table.NO_MATCH) {
            // Writes the collected values into the row that was found, and getUncheckedRow then
            // wraps that same row for the proxy.
            builder.updateExistingObject();
            row = table.getUncheckedRow(rowIndex);
        } else {
            row = builder.createNewObject();
        }
        // The constructor picks up realm, row and column info from this thread-local context. The
        // finally block clears it even when construction throws, so the next object built on this
        // thread cannot pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        NoteRealmProxy realmObject;
        try {
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo;
            // False makes every setter called during construction a no-op, because the builder has
            // already written the values into the row.
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = Collections.emptyList();
            realmObject = new NoteRealmProxy();
        } finally {
            objectContext.clear();
        }
        // Cached before the group is resolved, so a recursive copy that reaches this Note again
        // gets this proxy instead of copying it twice.
        cache.put(object, realmObject);
        Group groupObj = object.realmGet$group();
        if (groupObj == null) {
            // Setting null on purpose clears a link an updated row may still have from before.
            realmObject.realmSet$group(null);
        } else {
            Group cachedgroup = (Group) cache.get(groupObj);
            if (cachedgroup != null) {
                // A Group already copied in this pass is linked directly, so no second row is made
                // for it.
                realmObject.realmSet$group(cachedgroup);
            } else {
                realm.schema.checkColumnInfo();
                // Copies or updates the Group with its own column info and the same update flag,
                // cache and flags, then links its proxy to this row.
                realmObject.realmSet$group(GroupRealmProxy.copyOrUpdate(realm, (GroupRealmProxy.GroupColumnInfo) realm.schema.columnIndices.getColumnInfo(Group.class), groupObj, update, cache, flags));
            }
        }
        return realmObject;
    }
}
