/*
 * Realm proxy for Discussion. A static block describes the table the class expects,
 * DiscussionColumnInfo maps each field to its column index, and copyOrUpdate writes an unmanaged
 * Discussion into a row and returns a proxy over it, recursing into linked users and groups. Each
 * proxy takes its realm, row and column info from a per-thread context while it is built, and its
 * setters act differently during construction and after it.
 */
package app.realm;

import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.com_dalvivel_android_model_DiscussionRealmProxyInterface;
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
 * Managed proxy for Discussion: every accessor reads or writes the row held in proxyState.
 */
public class DiscussionRealmProxy extends Discussion implements RealmObjectProxy, com_dalvivel_android_model_DiscussionRealmProxyInterface {

    /**
     * Column indices of the Discussion table, filled once from the schema and shared by proxies
     * through their columnInfo field.
     */
    public static final class DiscussionColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long friendlyNameIndex;
        public long dateCreatedIndex;
        public long lastModifiedIndex;
        public long descriptionIndex;
        public long repliesCountStrIndex;
        public long lastReplierIndex;
        public long authorIndex;
        public long groupIndex;
        /**
         * Highest column index in the schema; copyOrUpdate sizes its OsObjectBuilder with it.
         */
        public long maxColumnIndexValue;

        public DiscussionColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten column entries, one per addColumnDetails call below.
            super(10, true);
            // Looked up by the table name, the same name the static block builds its schema under.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Discussion");
            // Each call takes the Java field name and the column name, here identical, and returns
            // that column's index.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.friendlyNameIndex = addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
            this.dateCreatedIndex = addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
            this.lastModifiedIndex = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.repliesCountStrIndex = addColumnDetails("repliesCountStr", "repliesCountStr", objectSchemaInfo);
            this.lastReplierIndex = addColumnDetails("lastReplier", "lastReplier", objectSchemaInfo);
            this.authorIndex = addColumnDetails("author", "author", objectSchemaInfo);
            this.groupIndex = addColumnDetails("group", "group", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites another info's indices in place, so every proxy holding that object reads the
         * new ones; both arguments must be DiscussionColumnInfo, or the casts throw.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final DiscussionColumnInfo srcInfo = (DiscussionColumnInfo) src;
            final DiscussionColumnInfo dstInfo = (DiscussionColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.friendlyNameIndex = srcInfo.friendlyNameIndex;
            dstInfo.dateCreatedIndex = srcInfo.dateCreatedIndex;
            dstInfo.lastModifiedIndex = srcInfo.lastModifiedIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.repliesCountStrIndex = srcInfo.repliesCountStrIndex;
            dstInfo.lastReplierIndex = srcInfo.lastReplierIndex;
            dstInfo.authorIndex = srcInfo.authorIndex;
            dstInfo.groupIndex = srcInfo.groupIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * The schema this class expects for its table, built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Capacity 10 matches the ten properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Discussion", 10, 0);
        // id is the primary key, indexed and required, and it is the column copyOrUpdate searches
        // when updating.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // The string columns are nullable, so their setters can write null.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("friendlyName", RealmFieldType.STRING, false, false, false);
        // The two dates are required, matching their long getters and setters, which have no null
        // branch.
        builder.addPersistedProperty("dateCreated", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lastModified", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("repliesCountStr", RealmFieldType.STRING, false, false, false);
        // Links name their target class; a link may be empty, and the getters give null for it.
        builder.addPersistedLinkProperty("lastReplier", RealmFieldType.OBJECT, "User");
        builder.addPersistedLinkProperty("author", RealmFieldType.OBJECT, "User");
        builder.addPersistedLinkProperty("group", RealmFieldType.OBJECT, "Group");
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Both are set only by realm$injectObjectContext, so they stay null until it runs.
     */
    public DiscussionColumnInfo columnInfo;
    public ProxyState<Discussion> proxyState;

    public DiscussionRealmProxy() {
        // proxyState is not assigned before this line in this class, so realm$injectObjectContext
        // must run while the Discussion part is built, or this throws NullPointerException. From
        // here on the setters take their normal path.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once on later calls, so the first injected context stays.
        if (this.proxyState != null) {
            return;
        }
        // The per-thread context that copyOrUpdate fills just before calling the constructor,
        // holding the realm, row, column info and construction flags.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DiscussionColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Discussion>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * The link setters below read a target's row index through this accessor.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$id() {
        // checkIfValid comes first in every accessor, so a read on a closed realm or from another
        // thread throws before the row is touched.
        proxyState.realm.checkIfValid();
        // Stored as a long and cast back; values written by copyOrUpdate come from the int getter,
        // so they fit.
        return (int) proxyState.row.getLong(columnInfo.idIndex);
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
    public long realmGet$lastModified() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.lastModifiedIndex);
    }

    @Override
    public String realmGet$description() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.descriptionIndex);
    }

    @Override
    public String realmGet$repliesCountStr() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.repliesCountStrIndex);
    }

    @Override
    public User realmGet$lastReplier() {
        proxyState.realm.checkIfValid();
        // An empty link reads as null; otherwise a User is obtained for the linked row index.
        if (proxyState.row.isNullLink(columnInfo.lastReplierIndex)) {
            return null;
        }
        return proxyState.realm.get(User.class, proxyState.row.getLink(columnInfo.lastReplierIndex), false, Collections.<String>emptyList());
    }

    @Override
    public User realmGet$author() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.authorIndex)) {
            return null;
        }
        return proxyState.realm.get(User.class, proxyState.row.getLink(columnInfo.authorIndex), false, Collections.<String>emptyList());
    }

    @Override
    public Group realmGet$group() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.groupIndex)) {
            return null;
        }
        return proxyState.realm.get(Group.class, proxyState.row.getLink(columnInfo.groupIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$id(int value) {
        // During construction the id is ignored, because copyOrUpdate has already put it in the
        // new row through the builder.
        if (proxyState.underConstruction) {
            // The primary key is set when the row is created.
            return;
        }
        proxyState.realm.checkIfValid();
        // After construction any change throws, but only after the realm check, so a closed realm
        // reports that error instead.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            // copyOrUpdate builds proxies with acceptDefaultValue false, so values set while the
            // Discussion part initialises are dropped instead of overwriting what the builder
            // wrote.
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
        // Null clears the column, which the schema allows for name.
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
        // A primitive column, so there is no null branch; the construction path still drops the
        // value unless defaults are accepted.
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
    public void realmSet$lastModified(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.lastModifiedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.lastModifiedIndex, value);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.row.setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public void realmSet$repliesCountStr(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.repliesCountStrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.repliesCountStrIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.repliesCountStrIndex);
            return;
        }
        proxyState.row.setString(columnInfo.repliesCountStrIndex, value);
    }

    @Override
    public void realmSet$lastReplier(User value) {
        if (proxyState.underConstruction) {
            // During construction a link is also skipped when its name is in excludeFields.
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("lastReplier")) {
                return;
            }
            // An unmanaged User is first copied into this realm so the link can point at a row;
            // the cast needs the proxy's realm to be a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.lastReplierIndex);
                return;
            }
            // checkValidObject requires a valid managed object of this realm before its row index
            // is used.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.lastReplierIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }
        proxyState.realm.checkIfValid();
        // Outside construction nothing is copied: the value must already be managed in this realm,
        // or checkValidObject rejects it.
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.lastReplierIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // The link stores the target's row index, read through its proxy state.
        proxyState.row.setLink(columnInfo.lastReplierIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public void realmSet$author(User value) {
        if (proxyState.underConstruction) {
            // Same rules as lastReplier: skipped when defaults are not accepted or the field is
            // excluded, and an unmanaged user is copied in first.
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("author")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.authorIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.authorIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.authorIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.authorIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    @Override
    public void realmSet$group(Group value) {
        if (proxyState.underConstruction) {
            // The group link follows the same rules and copies an unmanaged Group into the realm
            // only during construction.
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("group")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.realm).copyToRealm(value);
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.groupIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.groupIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.groupIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.groupIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
    }

    /**
     * Copies the object into the realm, or, when update is set and a row with the same id
     * exists, writes its values into that row.
     */
    public static Discussion copyOrUpdate(Realm realm, DiscussionColumnInfo columnInfo, Discussion object, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that already belongs to a realm must be on this thread; if it lives in this
        // realm's file it is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Compared by canonical path, so a managed object from another file falls through and
            // is copied like an unmanaged one.
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        // cache maps source objects to the proxies made from them in this copy, so an object met
        // twice gets one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Discussion) cachedRealmObject;
        }
        Table table = realm.schema.getTable(Discussion.class);
        // Sized by the highest column index; flags are passed on to the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        long rowIndex = Table.NO_MATCH;
        // Only an update searches for a row with the same id; otherwise rowIndex stays NO_MATCH
        // and a new row is made.
        if (update) {
            rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
        }
        // Only plain columns go through the builder; links are set through the proxy's setters
        // once it exists.
        builder.addInteger(columnInfo.idIndex, object.realmGet$id());
        builder.addString(columnInfo.nameIndex, object.realmGet$name());
        builder.addString(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
        builder.addInteger(columnInfo.dateCreatedIndex, object.realmGet$dateCreated());
        builder.addInteger(columnInfo.lastModifiedIndex, object.realmGet$lastModified());
        builder.addString(columnInfo.descriptionIndex, object.realmGet$description());
        builder.addString(columnInfo.repliesCountStrIndex, object.realmGet$repliesCountStr());
        UncheckedRow row;
        if (rowIndex != Table.NO_MATCH) {
            // With a match, the builder's values are written into that row and the proxy wraps it.
            builder.updateExistingObject();
            row = table.getUncheckedRow(rowIndex);
        } else {
            row = builder.createNewObject();
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        DiscussionRealmProxy realmObject;
        try {
            // Filled for the constructor's injection; acceptDefaultValue false makes the
            // construction-time setters drop Discussion's own initial values.
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo;
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = Collections.emptyList();
            realmObject = new DiscussionRealmProxy();
        } finally {
            // Cleared in finally so a failed construction does not leave this row in the context
            // for the next proxy built on the thread.
            objectContext.clear();
        }
        // Cached before the links are followed, so a link cycle that leads back to this object
        // finds the proxy instead of copying it again.
        cache.put(object, realmObject);
        User lastReplierObj = object.realmGet$lastReplier();
        // A null link is written too, so updating an existing row clears any link the new object
        // lacks.
        if (lastReplierObj == null) {
            realmObject.realmSet$lastReplier(null);
        } else {
            User cachedlastReplier = (User) cache.get(lastReplierObj);
            if (cachedlastReplier != null) {
                realmObject.realmSet$lastReplier(cachedlastReplier);
            } else {
                // Column info is checked before its User entry is read, and then the same update
                // flag, cache and flags go into the recursive copy.
                realm.schema.checkColumnInfo();
                realmObject.realmSet$lastReplier(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.schema.columnIndices.getColumnInfo(User.class), lastReplierObj, update, cache, flags));
            }
        }
        User authorObj = object.realmGet$author();
        if (authorObj == null) {
            realmObject.realmSet$author(null);
        } else {
            // Example: with the same User as lastReplier and author, the copy made at the
            // lastReplier step is found here and linked, giving one User row.
            User cachedauthor = (User) cache.get(authorObj);
            if (cachedauthor != null) {
                realmObject.realmSet$author(cachedauthor);
            } else {
                realm.schema.checkColumnInfo();
                realmObject.realmSet$author(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.schema.columnIndices.getColumnInfo(User.class), authorObj, update, cache, flags));
            }
        }
        Group groupObj = object.realmGet$group();
        if (groupObj == null) {
            realmObject.realmSet$group(null);
        } else {
            Group cachedgroup = (Group) cache.get(groupObj);
            if (cachedgroup != null) {
                realmObject.realmSet$group(cachedgroup);
            } else {
                realm.schema.checkColumnInfo();
                // Groups follow the same path through GroupRealmProxy.copyOrUpdate.
                realmObject.realmSet$group(GroupRealmProxy.copyOrUpdate(realm, (GroupRealmProxy.GroupColumnInfo) realm.schema.columnIndices.getColumnInfo(Group.class), groupObj, update, cache, flags));
            }
        }
        // The caller gets the managed proxy, not the object passed in.
        return realmObject;
    }
}
