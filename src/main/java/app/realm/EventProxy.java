/*
 * Stores Event records, with text, time, flag and count fields and one link to a Group, in a Realm
 * table and exposes each stored row through a proxy subclass. A static schema declares fourteen
 * columns, and EventColumnInfo resolves their indices. Each proxy holds that column info and a
 * ProxyState bound to one row. copyOrUpdate stages a plain Event's values in an OsObjectBuilder,
 * fills a thread-local object context, constructs the proxy from that context, and then sets the
 * group link by copying the Group recursively. Setters act one way while the proxy is under
 * construction, where they may skip writes or write defaults, and another way afterwards, where
 * they check the realm and write the row directly.
 */
package app.realm;

import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.Group;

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
 * Row-backed view of an Event stored in Realm. Every accessor reads or writes the bound row rather
 * than fields of the superclass, so this proxy must be set up by realm$injectObjectContext before any
 * getter or setter runs.
 */
public class EventProxy extends Event
        implements RealmObjectProxy, EventRealmInterface {

    /**
     * Holds the column index for every Event property, resolved once from the schema so accessors
     * never look columns up by name on each read or write.
     */
    public static final class EventColumnInfo extends ColumnInfo {
        public long idColumn;
        public long nameColumn;
        public long friendlyNameColumn;
        public long descriptionColumn;
        public long startDateColumn;
        public long endDateColumn;
        public long allDayColumn;
        public long locationColumn;
        public long attendeesColumn;
        public long groupIdColumn;
        public long dateReminderColumn;
        public long recurrenceRuleColumn;
        public long timeZoneIdColumn;
        public long groupColumn;
        /**
         * Largest column index in the Event schema; copyOrUpdate passes it to OsObjectBuilder
         * together with the table.
         */
        public long maxColumnIndex;

        public EventColumnInfo(OsSchemaInfo schemaInfo) {
            super(14, true);
            // Looks up the Event object schema by its table name; each addColumnDetails call maps
            // a Java field name to the column of the same name and returns its index.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Event");
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.friendlyNameColumn = addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            this.descriptionColumn = addColumnDetails("description", "description", objectSchemaInfo);
            this.startDateColumn = addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.endDateColumn = addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.allDayColumn = addColumnDetails("allDay", "allDay", objectSchemaInfo);
            this.locationColumn = addColumnDetails("location", "location", objectSchemaInfo);
            this.attendeesColumn = addColumnDetails("attendees", "attendees", objectSchemaInfo);
            this.groupIdColumn = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.dateReminderColumn = addColumnDetails("dateReminder", "dateReminder", objectSchemaInfo);
            this.recurrenceRuleColumn = addColumnDetails("recurrenceRule", "recurrenceRule", objectSchemaInfo);
            this.timeZoneIdColumn = addColumnDetails("timeZoneId", "timeZoneId", objectSchemaInfo);
            this.groupColumn = addColumnDetails("group", "group", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException unless src and dst are EventColumnInfo, so only
            // infos of this model can be paired.
            final EventColumnInfo srcInfo = (EventColumnInfo) src;
            final EventColumnInfo dstInfo = (EventColumnInfo) dst;
            // Copies every index, maxColumnIndex included, so dst matches src exactly; a column
            // field added to the class must also be copied here or dst keeps a stale index.
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.nameColumn = srcInfo.nameColumn;
            dstInfo.friendlyNameColumn = srcInfo.friendlyNameColumn;
            dstInfo.descriptionColumn = srcInfo.descriptionColumn;
            dstInfo.startDateColumn = srcInfo.startDateColumn;
            dstInfo.endDateColumn = srcInfo.endDateColumn;
            dstInfo.allDayColumn = srcInfo.allDayColumn;
            dstInfo.locationColumn = srcInfo.locationColumn;
            dstInfo.attendeesColumn = srcInfo.attendeesColumn;
            dstInfo.groupIdColumn = srcInfo.groupIdColumn;
            dstInfo.dateReminderColumn = srcInfo.dateReminderColumn;
            dstInfo.recurrenceRuleColumn = srcInfo.recurrenceRuleColumn;
            dstInfo.timeZoneIdColumn = srcInfo.timeZoneIdColumn;
            dstInfo.groupColumn = srcInfo.groupColumn;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and shared by all proxies; it describes the Event table the
     * way the realm must find it.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    static {
        // Declares fourteen persisted and zero computed properties; the count has to equal the
        // number of add calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Event", 14, 0);
        // The flags read as primary key, indexed, required: id is a required, indexed integer
        // primary key; the strings and dateReminder are nullable; startDate, endDate, allDay,
        // attendees and groupId are required.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("friendlyName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("endDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("allDay", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("attendees", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("groupId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dateReminder", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("recurrenceRule", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timeZoneId", RealmFieldType.STRING, false, false, false);
        // The group link targets the Group table and can be empty, which is why realmGet$group may
        // return null.
        builder.addPersistedLinkProperty("group", RealmFieldType.OBJECT, "Group");
        schemaInfo = builder.build();
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    public EventColumnInfo columnInfo;
    public ProxyState<Event> proxyState;

    /**
     * setConstructionFinished clears the under-construction state, after which setters validate
     * the realm and write the row directly.
     */
    public EventProxy() {
        // proxyState is still null at this point unless realm$injectObjectContext ran first. Construction
        // therefore relies on that call having already happened.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when the proxy is already bound, so a second call can't rebind it to
        // another row.
        if (proxyState != null) {
            return;
        }
        // Reads the per-thread context that copyOrUpdate fills just before constructing the proxy;
        // the realm, row and column info all come from there.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue and excludeFields only govern what setters do before construction
        // finishes.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every getter starts with checkIfValid, so a read on a closed realm fails instead of
        // touching the row.
        proxyState.realm.checkIfValid();
        // The column holds a long and the cast keeps only its low 32 bits, so a stored 4294967297
        // would read back as 1.
        return (int) proxyState.row.getLong(columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(int value) {
        // During construction the builder in copyOrUpdate has already written the id, so this call
        // is ignored rather than rejected.
        if (proxyState.underConstruction) {
            // Primary Key
            return;
        }
        proxyState.realm.checkIfValid();
        // After construction every call throws, even one passing the current value, because the
        // primary key can't change once the row exists.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // Writes made while the proxy is still being built are dropped unless the context accepts
        // defaults; copyOrUpdate sets acceptDefaultValue to false, so the values the builder wrote
        // survive.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                // Writes through the table by row index; the trailing true marks the write as a
                // default value.
                row.getTable().setNull(columnInfo.nameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameColumn, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction the realm is checked first, so a write on a closed realm fails
        // before the row is touched.
        proxyState.realm.checkIfValid();
        // Null takes the setNull path, which clears the cell; the schema declares name nullable.
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameColumn);
        } else {
            proxyState.row.setString(columnInfo.nameColumn, value);
        }
    }

    @Override
    public String realmGet$friendlyName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.friendlyNameColumn);
    }

    @Override
    public void realmSet$friendlyName(String value) {
        // Follows the same construction gate and null handling as realmSet$name, applied to
        // friendlyName.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.friendlyNameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.friendlyNameColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.friendlyNameColumn);
        } else {
            proxyState.row.setString(columnInfo.friendlyNameColumn, value);
        }
    }

    @Override
    public String realmGet$description() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.descriptionColumn);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.descriptionColumn);
        } else {
            proxyState.row.setString(columnInfo.descriptionColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$startDate() {
        proxyState.realm.checkIfValid();
        // startDate is a required column, so it is read without a null check.
        return proxyState.row.getLong(columnInfo.startDateColumn);
    }

    @Override
    public void realmSet$startDate(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // The value is primitive, so there is no null branch; the acceptDefaultValue gate
            // still applies as in the string setters.
            row.getTable().setLong(columnInfo.startDateColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.startDateColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$endDate() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.endDateColumn);
    }

    @Override
    public void realmSet$endDate(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.endDateColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.endDateColumn, value);
    }

    @Override
    public boolean realmGet$allDay() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.allDayColumn);
    }

    @Override
    public void realmSet$allDay(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.allDayColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.allDayColumn, value);
    }

    @Override
    public String realmGet$location() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.locationColumn);
    }

    @Override
    public void realmSet$location(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.locationColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.locationColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.locationColumn);
        } else {
            proxyState.row.setString(columnInfo.locationColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$attendees() {
        proxyState.realm.checkIfValid();
        // Narrowed from long like id; values written through realmSet$attendees always fit,
        // because they arrive as int.
        return (int) proxyState.row.getLong(columnInfo.attendeesColumn);
    }

    @Override
    public void realmSet$attendees(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.attendeesColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.attendeesColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$groupId() {
        proxyState.realm.checkIfValid();
        // Read from its own integer column, which is written separately from the group link
        // column.
        return (int) proxyState.row.getLong(columnInfo.groupIdColumn);
    }

    @Override
    public void realmSet$groupId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.groupIdColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.groupIdColumn, value);
    }

    @Override
    public Long realmGet$dateReminder() {
        proxyState.realm.checkIfValid();
        // dateReminder is the only nullable integer column, so the null check has to come before
        // getLong; an empty cell is returned as null.
        if (proxyState.row.isNull(columnInfo.dateReminderColumn)) {
            return null;
        }
        return proxyState.row.getLong(columnInfo.dateReminderColumn);
    }

    @Override
    public void realmSet$dateReminder(Long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.dateReminderColumn, row.getIndex(), true);
            } else {
                // Unboxes the Long; the null branch just above keeps this from throwing a
                // NullPointerException.
                row.getTable().setLong(columnInfo.dateReminderColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.dateReminderColumn);
        } else {
            proxyState.row.setLong(columnInfo.dateReminderColumn, value);
        }
    }

    @Override
    public String realmGet$recurrenceRule() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.recurrenceRuleColumn);
    }

    @Override
    public void realmSet$recurrenceRule(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.recurrenceRuleColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.recurrenceRuleColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.recurrenceRuleColumn);
        } else {
            proxyState.row.setString(columnInfo.recurrenceRuleColumn, value);
        }
    }

    @Override
    public String realmGet$timeZoneId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.timeZoneIdColumn);
    }

    @Override
    public void realmSet$timeZoneId(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.timeZoneIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeZoneIdColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.timeZoneIdColumn);
        } else {
            proxyState.row.setString(columnInfo.timeZoneIdColumn, value);
        }
    }

    @Override
    public Group realmGet$group() {
        proxyState.realm.checkIfValid();
        // An empty link means no group; otherwise the linked row index is wrapped as a Group
        // managed by the same realm.
        if (proxyState.row.isNullLink(columnInfo.groupColumn)) {
            return null;
        }
        return proxyState.realm.get(Group.class, proxyState.row.getLink(columnInfo.groupColumn), false, Collections.emptyList());
    }

    @Override
    public void realmSet$group(Group value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // During construction the link is skipped entirely when the context lists group among
            // its excluded fields.
            if (proxyState.excludeFields.contains("group")) {
                return;
            }
            // An unmanaged Group is first copied into this realm, so the link points at a stored
            // row; this depends on proxyState.realm being a Realm, as the cast requires.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.groupColumn);
            } else {
                // Validates the value against this proxy's realm before its row index is read
                // through realmGet$proxyState.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.groupColumn, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            // Clearing the link leaves groupId as it was; the two columns are written
            // independently.
            proxyState.row.nullifyLink(columnInfo.groupColumn);
        } else {
            // Unlike the construction path, no copyToRealm happens here, so a non-null value must
            // already be a valid managed object or checkValidObject rejects it.
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.groupColumn, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives other proxies access to this object's row binding, the same way realmSet$group
        // reads the Group's row index.
        return proxyState;
    }

    @Override
    public String toString() {
        // A deleted row or a closed realm yields fixed text, because the getters below would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }

        // Produces text such as Event = proxy[{id:7},{name:null},...,{group:Group}]; the group
        // part shows only whether a link exists, never the Group's own fields.
        return "Event = proxy[" + '{' + "id:" + realmGet$id() + '}' +
                ',' +
                '{' + "name:" + (realmGet$name() != null ? realmGet$name() : "null") + '}' +
                ',' +
                '{' + "friendlyName:" + (realmGet$friendlyName() != null ? realmGet$friendlyName() : "null") + '}' +
                ',' +
                '{' + "description:" + (realmGet$description() != null ? realmGet$description() : "null") + '}' +
                ',' +
                '{' + "startDate:" + realmGet$startDate() + '}' +
                ',' +
                '{' + "endDate:" + realmGet$endDate() + '}' +
                ',' +
                '{' + "allDay:" + realmGet$allDay() + '}' +
                ',' +
                '{' + "location:" + (realmGet$location() != null ? realmGet$location() : "null") + '}' +
                ',' +
                '{' + "attendees:" + realmGet$attendees() + '}' +
                ',' +
                '{' + "groupId:" + realmGet$groupId() + '}' +
                ',' +
                '{' + "dateReminder:" + (realmGet$dateReminder() != null ? realmGet$dateReminder() : "null") + '}' +
                ',' +
                '{' + "recurrenceRule:" + (realmGet$recurrenceRule() != null ? realmGet$recurrenceRule() : "null") + '}' +
                ',' +
                '{' + "timeZoneId:" + (realmGet$timeZoneId() != null ? realmGet$timeZoneId() : "null") + '}' +
                ',' +
                '{' + "group:" + (realmGet$group() != null ? "Group" : "null") + '}' +
                ']';
    }


    /**
     * Copies the object into the realm, or, when update is set and a row with the same id
     * exists, writes its values into that row.
     */
    public static Event copyOrUpdate(Realm realm, EventColumnInfo columnInfo, Event object, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already bound to a realm is rejected if it belongs to another thread and
        // returned unchanged if it lives in the same file, compared by canonical path; one from a
        // different file falls through and is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        // The cache maps source objects to proxies made earlier in the same copy, so an object
        // reached twice yields one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }
        Table table = realm.schema.getTable(Event.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        long rowIndex = Table.NO_MATCH;
        // Only with update does the id lookup run; otherwise rowIndex stays NO_MATCH and the
        // builder creates a new object below.
        if (update) {
            rowIndex = table.findFirstLong(columnInfo.idColumn, object.realmGet$id());
        }
        // All scalar columns are staged in the builder, but the group link is not; it is set after
        // the proxy exists.
        builder.addInteger(columnInfo.idColumn, object.realmGet$id());
        builder.addString(columnInfo.nameColumn, object.realmGet$name());
        builder.addString(columnInfo.friendlyNameColumn, object.realmGet$friendlyName());
        builder.addString(columnInfo.descriptionColumn, object.realmGet$description());
        builder.addInteger(columnInfo.startDateColumn, object.realmGet$startDate());
        builder.addInteger(columnInfo.endDateColumn, object.realmGet$endDate());
        builder.addBoolean(columnInfo.allDayColumn, object.realmGet$allDay());
        builder.addString(columnInfo.locationColumn, object.realmGet$location());
        builder.addInteger(columnInfo.attendeesColumn, object.realmGet$attendees());
        builder.addInteger(columnInfo.groupIdColumn, object.realmGet$groupId());
        builder.addInteger(columnInfo.dateReminderColumn, object.realmGet$dateReminder());
        builder.addString(columnInfo.recurrenceRuleColumn, object.realmGet$recurrenceRule());
        builder.addString(columnInfo.timeZoneIdColumn, object.realmGet$timeZoneId());
        UncheckedRow row;
        // A match overwrites that row in place: copying id 5 with update when a row with id 5
        // exists rewrites that row instead of adding one.
        if (rowIndex != Table.NO_MATCH) {
            builder.updateExistingObject();
            row = table.getUncheckedRow(rowIndex);
        } else {
            row = builder.createNewObject();
        }
        // This thread-local context has to be filled before the proxy is constructed, because the
        // proxy reads it through realm$injectObjectContext.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        EventProxy realmObject;
        try {
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo;
            // With acceptDefaultValue false, setter calls made during construction do nothing, so
            // the values the builder just wrote aren't replaced.
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = Collections.emptyList();
            realmObject = new EventProxy();
        } finally {
            // Cleared in finally so the context never leaks into a later proxy creation on this
            // thread, even if construction throws.
            objectContext.clear();
        }
        // Registered before the group is copied, so if the recursive copy reaches this same source
        // Event it gets this proxy back instead of a second row.
        cache.put(object, realmObject);
        Group groupObj = object.realmGet$group();
        if (groupObj == null) {
            // Setting null explicitly also clears any link left on an existing row that was
            // updated.
            realmObject.realmSet$group(null);
        } else {
            Group cachedgroup = (Group) cache.get(groupObj);
            if (cachedgroup != null) {
                realmObject.realmSet$group(cachedgroup);
            } else {
                // Refreshes column indices before fetching Group's column info; the recursive copy
                // reuses the same update flag, cache and import flags.
                realm.schema.checkColumnInfo();
                realmObject.realmSet$group(GroupRealmProxy.copyOrUpdate(realm, (GroupRealmProxy.GroupColumnInfo) realm.schema.columnIndices.getColumnInfo(Group.class), groupObj, update, cache, flags));
            }
        }
        // Returns the managed proxy rather than the input, except when the early same-realm return
        // above was taken.
        return realmObject;
    }
}
