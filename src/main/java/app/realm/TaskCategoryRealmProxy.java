/*
 * Binds TaskCategory objects to rows of the TaskCategory table. TaskCategoryColumnInfo looks up
 * column indices from the schema, and expectedObjectSchemaInfo declares the table the model needs.
 * copyOrUpdate writes an unmanaged object's values into a new or matching row. It then builds a
 * proxy over that row by filling the per-thread object context, which realm$injectObjectContext
 * reads. After construction, each getter and setter goes straight to the row through proxyState,
 * first checking that the realm can still be used.
 */
package app.realm;

import com.dalvivel.android.model.TaskCategory;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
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
 * Managed proxy for TaskCategory: every accessor reads or writes the row held in proxyState.
 */
public class TaskCategoryRealmProxy extends TaskCategory implements RealmObjectProxy, TaskCategoryRealmProxyInterface {

    /**
     * Column indices of the TaskCategory table, looked up once by name. copyOrUpdate hands the
     * same instance to each proxy it builds.
     */
    public static final class TaskCategoryColumnInfo extends ColumnInfo {
        public long idIndex;
        public long colorIndexIndex;
        public long nameIndex;
        public long maxColumnIndexValue;

        public TaskCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // Three is the number of persisted columns declared in expectedObjectSchemaInfo.
            super(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TaskCategory");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.colorIndexIndex = addColumnDetails("colorIndex", "colorIndex", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            // Highest column index of the table, which copyOrUpdate uses to size its
            // OsObjectBuilder so that every column fits.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be TaskCategoryColumnInfo, or these casts throw
            // ClassCastException. Every index is copied, including the maximum, so dst addresses
            // the same columns as src.
            final TaskCategoryColumnInfo srcInfo = (TaskCategoryColumnInfo) src;
            final TaskCategoryColumnInfo dstInfo = (TaskCategoryColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.colorIndexIndex = srcInfo.colorIndexIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * The table this model expects: id is a nullable, indexed integer primary key, colorIndex is a
     * required integer, and name is a nullable string.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Three persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TaskCategory", 3, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("colorIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    public TaskCategoryColumnInfo columnInfo;
    public ProxyState<TaskCategory> proxyState;

    public TaskCategoryRealmProxy() {
        // Ends the construction phase. Before this, setters write only defaults, and only when
        // acceptDefaultValue allows; after it they write the row directly, or throw in the case of
        // id.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call takes the context; a non-null proxyState means it was already taken.
        if (this.proxyState != null) {
            return;
        }
        // Reads the realm, row, column info and default-value policy that copyOrUpdate placed in
        // this thread's object context just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TaskCategoryColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<TaskCategory>(this);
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
    public Long realmGet$id() {
        // Throws if the realm is closed or used from a thread other than its own, before the row
        // is touched.
        proxyState.realm.checkIfValid();
        // The id column is nullable, so an empty cell gives null rather than 0.
        if (proxyState.row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return (long) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public int realmGet$colorIndex() {
        proxyState.realm.checkIfValid();
        // colorIndex is a required column stored as a 64-bit integer, so it always has a value; it
        // is narrowed to int here.
        return (int) proxyState.row.getLong(columnInfo.colorIndexIndex);
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$id(Long value) {
        if (proxyState.underConstruction) {
            // The primary key is set when the row is created.
            return;
        }
        // After construction, every call throws, even one with the unchanged value, so a stored
        // category keeps its primary key.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$colorIndex(int value) {
        if (proxyState.underConstruction) {
            // With acceptDefaultValue false, as copyOrUpdate sets it, a value assigned while the
            // object is being built is dropped and the value already in the row stays.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Written through the table with the default flag set, because the row is still being
            // set up.
            row.getTable().setLong(columnInfo.colorIndexIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.colorIndexIndex, value);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // The name column is nullable, so null is stored as an empty cell both during and
            // after construction.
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

    /**
     * Copies the object into the realm, or, when update is set and a row with the same id
     * exists, writes its values into that row.
     */
    public static TaskCategory copyOrUpdate(Realm realm, TaskCategoryColumnInfo columnInfo, TaskCategory object, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a realm on this same thread is examined first; one from
        // another thread's realm is refused with IllegalArgumentException.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same canonical path means the same realm file, so the object is already stored
            // and is returned unchanged.
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        // The cache maps each source object to its proxy within one copy. An object reached twice
        // therefore yields the same proxy and only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TaskCategory) cachedRealmObject;
        }
        Table table = realm.schema.getTable(TaskCategory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        long rowIndex = Table.NO_MATCH;
        // A matching row is looked up only when update is true, and a null id matches the first
        // row whose id is null. Example: id 7 finds the row holding 7, which is overwritten; id 8
        // with no such row gives NO_MATCH and a new row.
        if (update) {
            rowIndex = object.realmGet$id() == null ? table.findFirstNull(columnInfo.idIndex) : table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
        }
        // All three values are staged in the builder before the choice between update and insert.
        builder.addInteger(columnInfo.idIndex, object.realmGet$id());
        builder.addInteger(columnInfo.colorIndexIndex, object.realmGet$colorIndex());
        builder.addString(columnInfo.nameIndex, object.realmGet$name());
        UncheckedRow row;
        if (rowIndex != Table.NO_MATCH) {
            // Writes the staged values into the row found by id.
            builder.updateExistingObject();
            row = table.getUncheckedRow(rowIndex);
        } else {
            row = builder.createNewObject();
        }
        // The proxy constructed below takes its realm, row and column info from this thread-local
        // context in realm$injectObjectContext.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        TaskCategoryRealmProxy realmObject;
        try {
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo;
            // Keeps assignments made while the proxy is being constructed from overwriting the
            // values just written to the row.
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = Collections.emptyList();
            realmObject = new TaskCategoryRealmProxy();
        } finally {
            // Cleared in finally, so a failed construction leaves no stale realm or row behind for
            // the next proxy built on this thread.
            objectContext.clear();
        }
        // Recorded so that a later encounter of the same source object in this copy returns this
        // proxy.
        cache.put(object, realmObject);
        return realmObject;
    }
}
