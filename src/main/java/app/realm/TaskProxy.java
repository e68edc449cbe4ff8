/*
 * Maps the Task model onto rows of a Realm table named "Task". TaskColumnInfo resolves each
 * field's column index from the schema, and expectedObjectSchemaInfo describes the table as it is
 * expected to exist. copyOrUpdate turns a plain or foreign Task into a managed TaskProxy: it
 * either inserts a new row or rewrites the row with the same id, and it copies the linked User,
 * Group and TaskCategory through their own proxies. A map shared across the call tree stops an
 * object from being copied twice. Each TaskProxy reads and writes its own row through
 * realmGet$/realmSet$ accessors, using the column indexes held in columnInfo.
 */
package app.realm;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.TaskCategory;
import com.dalvivel.android.model.User;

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

/**
 * Stands in for a Task whose state lives in a database row rather than in Java fields. Every
 * accessor goes through proxyState, which holds the owning realm and the row. equals and hashCode
 * compare row identity, not field values.
 */
public class TaskProxy extends Task implements RealmObjectProxy, TaskRealmProxyInterface {

    /**
     * Holds the table column index for each Task field, looked up by name, so that accessors can
     * address cells directly without searching by field name.
     */
    public static final class TaskColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long friendlyNameIndex;
        public long authorIndex;
        public long completedIndex;
        public long dateCreatedIndex;
        public long lastModifiedIndex;
        public long descriptionIndex;
        public long dueDateIndex;
        public long groupIndex;
        public long statusIndex;
        public long statusCodeIndex;
        public long timeZoneIdIndex;
        public long categoryIndex;
        public long recurrenceIndex;
        public long recurIdIndex;
        public long progressIndex;
        /**
         * Sizes each OsObjectBuilder made in copyOrUpdate, so that the builder has room for every
         * column index in the table.
         */
        public long maxColumnIndexValue;

        /**
         * Looks up all 17 fields of the "Task" object schema. Each index is found by its property
         * name, so column order in the file does not matter, but a renamed property would fail to
         * resolve here.
         */
        public TaskColumnInfo(OsSchemaInfo schemaInfo) {
            // The first argument matches the 17 columns registered below.
            super(17, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Task");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.friendlyNameIndex = this.addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            this.authorIndex = this.addColumnDetails("author", "author", objectSchemaInfo);
            this.completedIndex = this.addColumnDetails("completed", "completed", objectSchemaInfo);
            this.dateCreatedIndex = this.addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
            this.lastModifiedIndex = this.addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.descriptionIndex = this.addColumnDetails("description", "description", objectSchemaInfo);
            this.dueDateIndex = this.addColumnDetails("dueDate", "dueDate", objectSchemaInfo);
            this.groupIndex = this.addColumnDetails("group", "group", objectSchemaInfo);
            this.statusIndex = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.statusCodeIndex = this.addColumnDetails("statusCode", "statusCode", objectSchemaInfo);
            this.timeZoneIdIndex = this.addColumnDetails("timeZoneId", "timeZoneId", objectSchemaInfo);
            this.categoryIndex = this.addColumnDetails("category", "category", objectSchemaInfo);
            this.recurrenceIndex = this.addColumnDetails("recurrence", "recurrence", objectSchemaInfo);
            this.recurIdIndex = this.addColumnDetails("recurId", "recurId", objectSchemaInfo);
            this.progressIndex = this.addColumnDetails("progress", "progress", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index, including maxColumnIndexValue, from src to dst, so that dst
         * addresses the same columns as src. Both arguments must be TaskColumnInfo or the casts
         * throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final TaskColumnInfo srcInfo = (TaskColumnInfo)src;
            final TaskColumnInfo dstInfo = (TaskColumnInfo)dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.friendlyNameIndex = srcInfo.friendlyNameIndex;
            dstInfo.authorIndex = srcInfo.authorIndex;
            dstInfo.completedIndex = srcInfo.completedIndex;
            dstInfo.dateCreatedIndex = srcInfo.dateCreatedIndex;
            dstInfo.lastModifiedIndex = srcInfo.lastModifiedIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.dueDateIndex = srcInfo.dueDateIndex;
            dstInfo.groupIndex = srcInfo.groupIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.statusCodeIndex = srcInfo.statusCodeIndex;
            dstInfo.timeZoneIdIndex = srcInfo.timeZoneIdIndex;
            dstInfo.categoryIndex = srcInfo.categoryIndex;
            dstInfo.recurrenceIndex = srcInfo.recurrenceIndex;
            dstInfo.recurIdIndex = srcInfo.recurIdIndex;
            dstInfo.progressIndex = srcInfo.progressIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * The schema this proxy expects for "Task", built once when the class loads. Its property list
     * and types must match the fields that TaskColumnInfo resolves and that the accessors read.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Declares 17 persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Task", 17, 0);
        // id is the primary key: an indexed, required integer. copyOrUpdate finds existing rows by
        // this value.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("friendlyName", RealmFieldType.STRING, false, false, false);
        // author, group and category are links to single rows in the User, Group and TaskCategory
        // tables. They hold a row reference, not a copy of the object.
        builder.addPersistedLinkProperty("author", RealmFieldType.OBJECT, "User");
        builder.addPersistedProperty("completed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("dateCreated", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lastModified", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dueDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("group", RealmFieldType.OBJECT, "Group");
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("statusCode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("timeZoneId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("category", RealmFieldType.OBJECT, "TaskCategory");
        builder.addPersistedProperty("recurrence", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("recurId", RealmFieldType.STRING, false, false, false);
        // progress is the only non-required integer. That makes it nullable, which is why its
        // accessors use Integer rather than int. The other numeric and boolean columns are
        // required, and the string columns are nullable.
        builder.addPersistedProperty("progress", RealmFieldType.INTEGER, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Filled by realm$injectObjectContext from the thread's object context. The accessors index
     * the row through it.
     */
    public TaskColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; after that it holds the realm, row, default-value
     * flag and excluded field names for this proxy.
     */
    public ProxyState<Task> proxyState;

    /**
     * proxyState must already be set when this body runs, so a TaskProxy is only made while the
     * thread's object context is filled, as copyOrUpdate does before each new TaskProxy(). Marking
     * construction finished switches the setters from their construction-time branch to the
     * checked path that writes to the row.
     */
    public TaskProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Copies the task into the realm, or, when update is set and a row with the same id
     * exists, writes the task's values into that row.
     */
    public static Task copyOrUpdate(Realm realm, TaskColumnInfo columnInfo, Task task, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A task that is already managed is never copied across threads. If it already lives in a
        // realm with this canonical path, it is returned unchanged. A managed task from a realm at
        // a different path on the same thread falls through and is copied.
        if (task instanceof RealmObjectProxy) {
            RealmObjectProxy taskProxy = (RealmObjectProxy) task;
            if (taskProxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = taskProxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return task;
                }
            }
        }
        // A thread-local scratch context. Filling it is the only way a new TaskProxy learns its
        // realm and row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed copy made earlier in this call tree. A
        // task reached twice, for example through two links, resolves to one row instead of being
        // inserted twice.
        RealmObjectProxy cachedRealmObject = cache.get(task);
        if (cachedRealmObject != null) {
            return (Task) cachedRealmObject;
        }
        boolean updateExisting;
        Task realmObject;
        // Update mode first looks for a row whose id matches. Finding none falls back to
        // inserting, so update on a new id behaves like a plain copy.
        if (update) {
            Table table = realm.schema.getTable(Task.class);
            // findFirstLong returns -1 when no row has this id. For example, a task with id 42 and
            // no stored row 42 takes the else branch and ends as an insert.
            long rowIndex = table.findFirstLong(columnInfo.idIndex, task.realmGet$id());
            if (rowIndex != -1L) {
                TaskProxy existingProxy;
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // Fills the context just before new TaskProxy(), because the constructor reads
                    // it. acceptDefaultValue is false, so a setter called during construction
                    // changes nothing in the row.
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    existingProxy = new TaskProxy();
                    // Caching the proxy before any links are written means a link chain that leads
                    // back to this task gets this proxy, not a second copy.
                    cache.put(task, existingProxy);
                } finally {
                    // Clearing in finally stops the context from reaching a later, unrelated proxy
                    // on this thread even when construction throws.
                    objectContext.clear();
                }
                // Here update is true, so the branch below rewrites the found row.
                updateExisting = update;
                realmObject = existingProxy;
            } else {
                updateExisting = false;
                realmObject = null;
            }
        } else {
            updateExisting = update;
            realmObject = null;
        }
        // Every column, links included, is gathered into one builder and written at once onto the
        // row with this id. A null link is written as an explicit null, so an existing link is
        // cleared. Linked objects are always copied with update true here, whatever mode the
        // caller asked for.
        if (updateExisting) {
            Table table = realm.schema.getTable(Task.class);
            // The builder is sized by maxColumnIndexValue from the column info and carries the
            // caller's import flags.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addInteger(columnInfo.idIndex, task.realmGet$id());
            builder.addString(columnInfo.nameIndex, task.realmGet$name());
            builder.addString(columnInfo.friendlyNameIndex, task.realmGet$friendlyName());
            User author = task.realmGet$author();
            // A null author clears the link column rather than leaving the old value.
            if (author == null) {
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.authorIndex);
            } else {
                // An author already copied in this call tree is linked as is. Otherwise it is
                // copied or updated through its own proxy, which shares the same cache.
                User cachedAuthor = (User) cache.get(author);
                if (cachedAuthor != null) {
                    builder.addObject(columnInfo.authorIndex, cachedAuthor);
                } else {
                    // checkColumnInfo is called before columnIndices is read, so the User column
                    // info is available for the cast below.
                    RealmSchema linkSchema = realm.schema;
                    linkSchema.checkColumnInfo();
                    builder.addObject(columnInfo.authorIndex, UserRealmProxy.copyOrUpdate(realm,
                            (UserRealmProxy.UserColumnInfo) linkSchema.columnIndices.getColumnInfo(User.class),
                            author, true, cache, flags));
                }
            }
            builder.addBoolean(columnInfo.completedIndex, task.realmGet$completed());
            builder.addInteger(columnInfo.dateCreatedIndex, task.realmGet$dateCreated());
            builder.addInteger(columnInfo.lastModifiedIndex, task.realmGet$lastModified());
            builder.addString(columnInfo.descriptionIndex, task.realmGet$description());
            builder.addInteger(columnInfo.dueDateIndex, task.realmGet$dueDate());
            Group group = task.realmGet$group();
            if (group == null) {
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.groupIndex);
            } else {
                Group cachedGroup = (Group) cache.get(group);
                if (cachedGroup != null) {
                    builder.addObject(columnInfo.groupIndex, cachedGroup);
                } else {
                    RealmSchema linkSchema = realm.schema;
                    linkSchema.checkColumnInfo();
                    builder.addObject(columnInfo.groupIndex, GroupRealmProxy.copyOrUpdate(realm,
                            (GroupRealmProxy.GroupColumnInfo) linkSchema.columnIndices.getColumnInfo(Group.class),
                            group, true, cache, flags));
                }
            }
            builder.addString(columnInfo.statusIndex, task.realmGet$status());
            builder.addInteger(columnInfo.statusCodeIndex, task.realmGet$statusCode());
            builder.addString(columnInfo.timeZoneIdIndex, task.realmGet$timeZoneId());
            TaskCategory category = task.realmGet$category();
            if (category == null) {
                OsObjectBuilder.nativeAddNull(builder.builderPtr, columnInfo.categoryIndex);
            } else {
                TaskCategory cachedCategory = (TaskCategory) cache.get(category);
                if (cachedCategory != null) {
                    builder.addObject(columnInfo.categoryIndex, cachedCategory);
                } else {
                    RealmSchema linkSchema = realm.schema;
                    linkSchema.checkColumnInfo();
                    builder.addObject(columnInfo.categoryIndex, TaskCategoryRealmProxy.copyOrUpdate(realm,
                            (TaskCategoryRealmProxy.TaskCategoryColumnInfo) linkSchema.columnIndices.getColumnInfo(TaskCategory.class),
                            category, true, cache, flags));
                }
            }
            builder.addString(columnInfo.recurrenceIndex, task.realmGet$recurrence());
            builder.addString(columnInfo.recurIdIndex, task.realmGet$recurId());
            builder.addInteger(columnInfo.progressIndex, task.realmGet$progress());
            // Writes the collected values onto the existing row with this id. realmObject stays
            // the cached existingProxy, which now reads the new values.
            builder.updateExistingObject();
        } else {
            RealmObjectProxy cachedNewObject = cache.get(task);
            if (cachedNewObject != null) {
                realmObject = (Task) cachedNewObject;
            } else {
                Table table = realm.schema.getTable(Task.class);
                // Only scalar columns go into this builder. The three links are set afterwards
                // through the new proxy's setters, once the row exists and can be linked from.
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addInteger(columnInfo.idIndex, task.realmGet$id());
                builder.addString(columnInfo.nameIndex, task.realmGet$name());
                builder.addString(columnInfo.friendlyNameIndex, task.realmGet$friendlyName());
                builder.addBoolean(columnInfo.completedIndex, task.realmGet$completed());
                builder.addInteger(columnInfo.dateCreatedIndex, task.realmGet$dateCreated());
                builder.addInteger(columnInfo.lastModifiedIndex, task.realmGet$lastModified());
                builder.addString(columnInfo.descriptionIndex, task.realmGet$description());
                builder.addInteger(columnInfo.dueDateIndex, task.realmGet$dueDate());
                builder.addString(columnInfo.statusIndex, task.realmGet$status());
                builder.addInteger(columnInfo.statusCodeIndex, task.realmGet$statusCode());
                builder.addString(columnInfo.timeZoneIdIndex, task.realmGet$timeZoneId());
                builder.addString(columnInfo.recurrenceIndex, task.realmGet$recurrence());
                builder.addString(columnInfo.recurIdIndex, task.realmGet$recurId());
                builder.addInteger(columnInfo.progressIndex, task.realmGet$progress());
                // The new row is created with all scalar values, including the primary key id, in
                // one step.
                UncheckedRow row = builder.createNewObject();
                // The column info given to this proxy is read from the realm's schema rather than
                // taken from the columnInfo argument.
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                ColumnInfo taskColumnInfo = schema.columnIndices.getColumnInfo(Task.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.realm = realm;
                newObjectContext.row = row;
                newObjectContext.columnInfo = taskColumnInfo;
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludeFields = excludeFields;
                // The constructor picks up this context and finishes construction, so the
                // realmSet$ calls below take the path that writes to the row, not the construction
                // path.
                TaskProxy newProxy = new TaskProxy();
                realmObject = newProxy;
                // Clears the context straight after construction, so the next proxy made on this
                // thread cannot inherit this row.
                newObjectContext.clear();
                // Caching before the links are copied lets a linked object that points back to
                // this task resolve to newProxy instead of copying the task again.
                cache.put(task, newProxy);
                User author = task.realmGet$author();
                if (author == null) {
                    newProxy.realmSet$author(null);
                } else {
                    User cachedAuthor = (User) cache.get(author);
                    if (cachedAuthor != null) {
                        newProxy.realmSet$author(cachedAuthor);
                    } else {
                        RealmSchema linkSchema = realm.schema;
                        linkSchema.checkColumnInfo();
                        // On this insert path, linked objects are copied with the caller's update
                        // flag, unlike the update path, which always passes true.
                        newProxy.realmSet$author(UserRealmProxy.copyOrUpdate(realm,
                                (UserRealmProxy.UserColumnInfo) linkSchema.columnIndices.getColumnInfo(User.class),
                                author, update, cache, flags));
                    }
                }
                Group group = task.realmGet$group();
                if (group == null) {
                    newProxy.realmSet$group(null);
                } else {
                    Group cachedGroup = (Group) cache.get(group);
                    if (cachedGroup != null) {
                        newProxy.realmSet$group(cachedGroup);
                    } else {
                        RealmSchema linkSchema = realm.schema;
                        linkSchema.checkColumnInfo();
                        newProxy.realmSet$group(GroupRealmProxy.copyOrUpdate(realm,
                                (GroupRealmProxy.GroupColumnInfo) linkSchema.columnIndices.getColumnInfo(Group.class),
                                group, update, cache, flags));
                    }
                }
                TaskCategory category = task.realmGet$category();
                if (category == null) {
                    newProxy.realmSet$category(null);
                } else {
                    TaskCategory cachedCategory = (TaskCategory) cache.get(category);
                    if (cachedCategory != null) {
                        newProxy.realmSet$category(cachedCategory);
                    } else {
                        RealmSchema linkSchema = realm.schema;
                        linkSchema.checkColumnInfo();
                        newProxy.realmSet$category(TaskCategoryRealmProxy.copyOrUpdate(realm,
                                (TaskCategoryRealmProxy.TaskCategoryColumnInfo) linkSchema.columnIndices.getColumnInfo(TaskCategory.class),
                                category, update, cache, flags));
                    }
                }
            }
        }
        // Returns the cached proxy, the updated existing proxy, or the new proxy. When the input
        // was already managed in this realm, the method returned earlier with the input itself.
        return realmObject;
    }

    /**
     * Every getter runs the realm's validity check before reading, so a read through a proxy whose
     * realm is no longer usable throws instead of returning stale data.
     */
    public int realmGet$id() {
        this.proxyState.realm.checkIfValid();
        // The stored 64-bit value is narrowed to int. A value outside int range would wrap, for
        // example 2147483648 reads as -2147483648.
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    /**
     * The primary key is set only when the row is created by the builder. During construction this
     * setter ignores the value, and afterwards it runs the validity check and always throws.
     */
    public void realmSet$id(final int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public String realmGet$name() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.nameIndex);
    }

    /**
     * String setters have two paths. While the proxy is under construction they write straight to
     * the table, passing true as the final flag. Once construction is finished they run the
     * validity check and write through the row. In both paths a null value stores null, which the
     * nullable column allows.
     */
    public void realmSet$name(final String value) {
        if (this.proxyState.underConstruction) {
            // When the context did not accept default values, as in both construction sites in
            // copyOrUpdate, construction-time writes are dropped and the row keeps what the
            // builder stored.
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                this.proxyState.row.getTable().setNull(this.columnInfo.nameIndex,
                        this.proxyState.row.getIndex(), true);
                return;
            }
            // Uses the table-level setter with the row index, because during construction the row
            // is addressed through its table with the extra flag.
            this.proxyState.row.getTable().setString(this.columnInfo.nameIndex,
                    this.proxyState.row.getIndex(), value, true);
            return;
        }
        // Outside construction, a write goes through the usual validity check and then straight to
        // this row.
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.nameIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.nameIndex, value);
    }

    public String realmGet$friendlyName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.friendlyNameIndex);
    }

    public void realmSet$friendlyName(final String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                this.proxyState.row.getTable().setNull(this.columnInfo.friendlyNameIndex,
                        this.proxyState.row.getIndex(), true);
                return;
            }
            this.proxyState.row.getTable().setString(this.columnInfo.friendlyNameIndex,
                    this.proxyState.row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.friendlyNameIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.friendlyNameIndex, value);
    }

    /**
     * A null link reads as null. Otherwise the linked User row is wrapped by the realm for return,
     * so the result is a managed object from the same realm.
     */
    public User realmGet$author() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNullLink(this.columnInfo.authorIndex)) {
            return null;
        }
        // getLink gives the linked row's index in the User table, and realm.get builds a User for
        // that row.
        return proxyState.realm.get(User.class, proxyState.row.getLink(this.columnInfo.authorIndex),
                false,  Collections.<String> emptyList());
    }

    /**
     * During construction, an unmanaged User is first copied into the realm with copyToRealm,
     * because a link can only point at an existing row. After construction no copy is made: the
     * value passes checkValidObject and its own row index is linked.
     */
    public void realmSet$author(User value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            // A link named in excludeFields is left untouched while under construction. Both
            // construction sites in copyOrUpdate pass an empty list, so nothing is excluded there.
            if (this.proxyState.excludeFields.contains("author")) {
                return;
            }
            // Copying here turns an unmanaged User into a managed one with its own row, and that
            // row's index is linked below.
            if (value != null && !RealmObject.isManaged(value)) {
                @SuppressWarnings("cast") final Realm realm = (Realm) this.proxyState.realm;
                final User user = value;
                value = (User) realm.copyToRealm(user);
            }
            final Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.authorIndex);
                return;
            }
            // The value is checked against this proxy's realm before its row index is used, so a
            // link never points at a row in another file.
            this.proxyState.checkValidObject((RealmModel) value);
            row.getTable().setLink(this.columnInfo.authorIndex,
                    row.getIndex(),
                    ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.nullifyLink(this.columnInfo.authorIndex);
            return;
        }
        // Outside construction, value must already be a managed object in this realm. The cast to
        // RealmObjectProxy would fail for a plain User.
        this.proxyState.checkValidObject((RealmModel) value);
        this.proxyState.row.setLink(this.columnInfo.authorIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    /**
     * completed is a required boolean column, so it never reads as null.
     */
    public boolean realmGet$completed() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getBoolean(this.columnInfo.completedIndex);
    }

    public void realmSet$completed(final boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = this.proxyState.row;
            row.getTable().setBoolean(this.columnInfo.completedIndex,
                    row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setBoolean(this.columnInfo.completedIndex, value);
    }

    /**
     * dateCreated, lastModified and dueDate are required integer columns read as long with no
     * narrowing. Their setters follow the same construction and validity paths as the string
     * setters, but have no null case.
     */
    public long realmGet$dateCreated() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getLong(this.columnInfo.dateCreatedIndex);
    }

    public void realmSet$dateCreated(final long value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.dateCreatedIndex,
                    row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.dateCreatedIndex, value);
    }

    public long realmGet$lastModified() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getLong(this.columnInfo.lastModifiedIndex);
    }

    public void realmSet$lastModified(final long value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.lastModifiedIndex,
                    row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.lastModifiedIndex, value);
    }

    public String realmGet$description() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.descriptionIndex);
    }

    public void realmSet$description(final String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                this.proxyState.row.getTable().setNull(this.columnInfo.descriptionIndex,
                        this.proxyState.row.getIndex(), true);
                return;
            }
            this.proxyState.row.getTable().setString(this.columnInfo.descriptionIndex,
                    this.proxyState.row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.descriptionIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.descriptionIndex, value);
    }

    public long realmGet$dueDate() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getLong(this.columnInfo.dueDateIndex);
    }

    public void realmSet$dueDate(final long value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.dueDateIndex,
                    row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.dueDateIndex, value);
    }

    public Group realmGet$group() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNullLink(this.columnInfo.groupIndex)) {
            return null;
        }
        return proxyState.realm.get(Group.class, proxyState.row.getLink(this.columnInfo.groupIndex),
                false,  Collections.<String> emptyList());
    }

    public void realmSet$group(Group value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (this.proxyState.excludeFields.contains("group")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                @SuppressWarnings("cast") final Realm realm = (Realm) this.proxyState.realm;
                final Group group = value;
                value = (Group) realm.copyToRealm(group);
            }
            final Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.groupIndex);
                return;
            }
            this.proxyState.checkValidObject((RealmModel) value);
            row.getTable().setLink(this.columnInfo.groupIndex,
                    row.getIndex(),
                    ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.nullifyLink(this.columnInfo.groupIndex);
            return;
        }
        this.proxyState.checkValidObject((RealmModel) value);
        this.proxyState.row.setLink(this.columnInfo.groupIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    public String realmGet$status() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.statusIndex);
    }

    public void realmSet$status(final String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                this.proxyState.row.getTable().setNull(this.columnInfo.statusIndex,
                        this.proxyState.row.getIndex(), true);
                return;
            }
            this.proxyState.row.getTable().setString(this.columnInfo.statusIndex,
                    this.proxyState.row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.statusIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.statusIndex, value);
    }

    /**
     * statusCode is stored as a 64-bit integer and returned as int.
     */
    public int realmGet$statusCode() {
        this.proxyState.realm.checkIfValid();
        // Narrowed the same way as id: a stored value beyond int range wraps.
        return (int) this.proxyState.row.getLong(this.columnInfo.statusCodeIndex);
    }

    public void realmSet$statusCode(final int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.statusCodeIndex,
                    row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.statusCodeIndex, value);
    }

    public String realmGet$timeZoneId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.timeZoneIdIndex);
    }

    public void realmSet$timeZoneId(final String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                this.proxyState.row.getTable().setNull(this.columnInfo.timeZoneIdIndex,
                        this.proxyState.row.getIndex(), true);
                return;
            }
            this.proxyState.row.getTable().setString(this.columnInfo.timeZoneIdIndex,
                    this.proxyState.row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.timeZoneIdIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.timeZoneIdIndex, value);
    }

    public TaskCategory realmGet$category() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNullLink(this.columnInfo.categoryIndex)) {
            return null;
        }
        return proxyState.realm.get(TaskCategory.class, proxyState.row.getLink(this.columnInfo.categoryIndex),
                false,  Collections.<String> emptyList());
    }

    public void realmSet$category(TaskCategory value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (this.proxyState.excludeFields.contains("category")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                @SuppressWarnings("cast") final Realm realm = (Realm) this.proxyState.realm;
                final TaskCategory taskCategory = value;
                value = (TaskCategory) realm.copyToRealm(taskCategory);
            }
            final Row row = this.proxyState.row;
            if (value == null) {
                row.nullifyLink(this.columnInfo.categoryIndex);
                return;
            }
            this.proxyState.checkValidObject((RealmModel) value);
            row.getTable().setLink(this.columnInfo.categoryIndex,
                    row.getIndex(),
                    ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.nullifyLink(this.columnInfo.categoryIndex);
            return;
        }
        this.proxyState.checkValidObject((RealmModel) value);
        this.proxyState.row.setLink(this.columnInfo.categoryIndex,
                ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    public String realmGet$recurrence() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.recurrenceIndex);
    }

    public void realmSet$recurrence(final String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                this.proxyState.row.getTable().setNull(this.columnInfo.recurrenceIndex,
                        this.proxyState.row.getIndex(), true);
                return;
            }
            this.proxyState.row.getTable().setString(this.columnInfo.recurrenceIndex,
                    this.proxyState.row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.recurrenceIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.recurrenceIndex, value);
    }

    public String realmGet$recurId() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.recurIdIndex);
    }

    public void realmSet$recurId(final String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            if (value == null) {
                this.proxyState.row.getTable().setNull(this.columnInfo.recurIdIndex,
                        this.proxyState.row.getIndex(), true);
                return;
            }
            this.proxyState.row.getTable().setString(this.columnInfo.recurIdIndex,
                    this.proxyState.row.getIndex(), value, true);
            return;
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.recurIdIndex);
            return;
        }
        this.proxyState.row.setString(this.columnInfo.recurIdIndex, value);
    }

    /**
     * progress is the nullable integer column. A null cell returns null rather than 0, and any
     * other value is narrowed to int.
     */
    public Integer realmGet$progress() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(this.columnInfo.progressIndex)) {
            return null;
        }
        return (int) this.proxyState.row.getLong(this.columnInfo.progressIndex);
    }

    /**
     * A null value writes a null cell in both the construction and the checked paths. A non-null
     * Integer is unboxed and widened to long for storage.
     */
    public void realmSet$progress(final Integer value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().setNull(
                        this.columnInfo.progressIndex,
                        row.getIndex(),
                        true
                );

                return;
            }
            else {
                row.getTable().setLong(
                        this.columnInfo.progressIndex,
                        row.getIndex(),
                        value,
                        true
                );

                return;
            }
        }
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(this.columnInfo.progressIndex);
            return;
        }
        this.proxyState.row.setLong(this.columnInfo.progressIndex, value);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Runs at most once per proxy, because the early return keeps an existing proxyState. It
     * copies realm, row, default-value flag and excluded fields from the thread's object context,
     * which copyOrUpdate fills just before each new TaskProxy().
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call, once proxyState exists, must not replace the row this proxy is bound to.
        if (this.proxyState != null) {
            return;
        }
        // columnInfo is taken from the same context, so it has to be a TaskColumnInfo or the cast
        // throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (TaskColumnInfo) objectContext.columnInfo;
        (this.proxyState = new ProxyState<Task>(this)).realm = objectContext.realm;
        this.proxyState.row = objectContext.row;
        this.proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        this.proxyState.excludeFields = objectContext.excludeFields;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm canonical path, same table
     * name and same row index. Field values are never compared, and only exact TaskProxy instances
     * can match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TaskProxy.class != o.getClass()) {
            return false;
        }
        final TaskProxy task = (TaskProxy) o;
        // Paths are compared with a null check on each side, so two null paths count as equal and
        // a single null does not.
        final String currentPath = this.proxyState.realm.configuration.canonicalPath;
        final String otherPath = task.proxyState.realm.configuration.canonicalPath;
        if (currentPath != null) {
            if (!currentPath.equals(otherPath)) {
                return false;
            }
        }
        else if (otherPath != null) {
            return false;
        }
        // Table names use the same null-aware comparison as the paths.
        final String currentTable = this.proxyState.row.getTable().getName();
        final String otherTable = task.proxyState.row.getTable().getName();
        if (currentTable != null) {
            if (!currentTable.equals(otherTable)) {
                return false;
            }
        }
        else if (otherTable != null) {
            return false;
        }
        // For example, two proxies for row 7 of the "Task" table in the same file are equal, even
        // if they were obtained separately.
        return this.proxyState.row.getIndex() == task.proxyState.row.getIndex();
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies always hash alike. Each
     * part is folded in with the usual multiply-by-31 step, starting from 17, and a null path or
     * table name contributes 0.
     */
    @Override
    public int hashCode() {
        final String realmName = this.proxyState.realm.configuration.canonicalPath;
        final String tableName = this.proxyState.row.getTable().getName();
        final long rowIndex = this.proxyState.row.getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into the low half; >>>
        // binds tighter than ^. For row 5 this adds 5. For row 4294967297 (2^32 + 1) it gives
        // 4294967297 ^ 1 = 4294967296, which casts to int 0.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * The validity test comes first, because every getter below checks the realm and would throw
     * on an invalid object. Each nullable string getter runs twice, once for the null test and
     * once for the value.
     */
    @Override
    public String toString() {
        // A deleted or otherwise invalid proxy yields a fixed text instead of throwing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = AppUtils.newBuilderFrom("Task = proxy[", "{id:");
        stringBuilder.append(this.realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$name() != null) ? this.realmGet$name() : "null", "}", ",", "{friendlyName:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$friendlyName() != null) ? this.realmGet$friendlyName() : "null", "}", ",", "{author:");
        // Linked objects are shown only by their type name, or "null", so printing a task never
        // walks into the linked User, Group or TaskCategory rows.
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$author() != null) ? "User" : "null", "}", ",", "{completed:");
        stringBuilder.append(this.realmGet$completed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCreated:");
        stringBuilder.append(this.realmGet$dateCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(this.realmGet$lastModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$description() != null) ? this.realmGet$description() : "null", "}", ",", "{dueDate:");
        stringBuilder.append(this.realmGet$dueDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{group:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$group() != null) ? "Group" : "null", "}", ",", "{status:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$status() != null) ? this.realmGet$status() : "null", "}", ",", "{statusCode:");
        stringBuilder.append(this.realmGet$statusCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeZoneId:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$timeZoneId() != null) ? this.realmGet$timeZoneId() : "null", "}", ",", "{category:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$category() != null) ? "TaskCategory" : "null", "}", ",", "{recurrence:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$recurrence() != null) ? this.realmGet$recurrence() : "null", "}", ",", "{recurId:");
        AppUtils.appendFour(stringBuilder,
                (this.realmGet$recurId() != null) ? this.realmGet$recurId() : "null", "}", ",", "{progress:");
        // A null progress is printed as the word null. Otherwise the boxed Integer is appended
        // through Object.
        final Object progress = (this.realmGet$progress() != null) ? this.realmGet$progress() : "null";
        return stringBuilder.append(progress).append("}").append("]").toString();
    }
}
