package app.realm;

import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;

import app.realm.core.ColumnInfo;
import app.realm.core.RealmObjectProxy;
import app.realm.core.Row;
import app.util.helpers.AppUtils;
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
 * Managed proxy for Group that reads and writes each field straight through the row held in
 * proxyState instead of the fields inherited from Group.
 */
public class GroupRealmProxy extends Group implements RealmObjectProxy, GroupRealmProxyInterface {

    /**
     * Maps each Group property name to its column index. The count of 17 passed to super must stay
     * equal to the number of properties registered here and in the static schema block below.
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
        public long maxColumnIndexValue;

        /**
         * Adding or renaming a Group property means changing this constructor, the copy method b,
         * the static schema block and both builder sequences in copyOrUpdate together.
         */
        public GroupColumnInfo(OsSchemaInfo schemaInfo) {
            super(17, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Group");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.friendlyNameIndex = a("friendlyName", "friendlyName", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.logoUrlIndex = a("logoUrl", "logoUrl", objectSchemaInfo);
            this.accountIndex = a("account", "account", objectSchemaInfo);
            this.headerColorIndex = a("headerColor", "headerColor", objectSchemaInfo);
            this.textColorIndex = a("textColor", "textColor", objectSchemaInfo);
            this.activityEnabledIndex = a("activityEnabled", "activityEnabled", objectSchemaInfo);
            this.filesEnabledIndex = a("filesEnabled", "filesEnabled", objectSchemaInfo);
            this.notesEnabledIndex = a("notesEnabled", "notesEnabled", objectSchemaInfo);
            this.discussionsEnabledIndex = a("discussionsEnabled", "discussionsEnabled", objectSchemaInfo);
            this.eventsEnabledIndex = a("eventsEnabled", "eventsEnabled", objectSchemaInfo);
            this.tasksEnabledIndex = a("tasksEnabled", "tasksEnabled", objectSchemaInfo);
            this.chatEnabledIndex = a("chatEnabled", "chatEnabled", objectSchemaInfo);
            this.dashboardsEnabledIndex = a("dashboardsEnabled", "dashboardsEnabled", objectSchemaInfo);
            this.crisisEnabledIndex = a("crisisEnabled", "crisisEnabled", objectSchemaInfo);
            this.membersIndex = a("members", "members", objectSchemaInfo);
            // Kept so OsObjectBuilder in copyOrUpdate can size its buffer for every column of the
            // table.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies every index, including maxColumnIndexValue, from one instance to another. A field
         * left out here would keep a stale column index after the copy.
         */
        @Override
        public final void b(ColumnInfo columnInfo, ColumnInfo other) {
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

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    public GroupColumnInfo columnInfo;
    public ProxyState<Group> proxyState;

    static {
        // The declared count of 17 must match the number of properties added below.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Group", 17, 0);
        // id is declared with all three flags true, unlike every other field. copyOrUpdate looks
        // rows up by this column and realmSet$id refuses to change it.
        builder.b("id", RealmFieldType.INTEGER, true, true, true);
        // The string fields carry false in the last position, so they may hold null; their setters
        // write null rather than rejecting it.
        builder.b("friendlyName", RealmFieldType.STRING, false, false, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("logoUrl", RealmFieldType.STRING, false, false, false);
        // account is a link to the Account table rather than a stored value, so it is written
        // through the row reference of the linked object.
        builder.a("account", RealmFieldType.OBJECT, "Account");
        builder.b("headerColor", RealmFieldType.INTEGER, false, false, true);
        builder.b("textColor", RealmFieldType.INTEGER, false, false, true);
        builder.b("activityEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("filesEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("notesEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("discussionsEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("eventsEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("tasksEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("chatEnabled", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("dashboardsEnabled", RealmFieldType.BOOLEAN, false, false, true);
        // crisisEnabled is the only boolean with false in the last position. This matches its
        // Boolean getter, which can return null, while the other flags use primitive boolean.
        builder.b("crisisEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("members", RealmFieldType.INTEGER, false, false, true);
        expectedObjectSchemaInfo = builder.c();
    }

    public GroupRealmProxy() {
        proxyState.c();
    }

    /**
     * Sets up proxyState only once; later calls keep the first state. The shared context it reads
     * must have been filled in just before construction, as copyOrUpdate does.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the values set by copyOrUpdate are seen only by a proxy
        // built on the same thread.
        BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.n.get();
        this.columnInfo = (GroupColumnInfo) objectContext.c;
        this.proxyState = new ProxyState<>(this);
        this.proxyState.f = objectContext.a;
        this.proxyState.d = objectContext.b;
        this.proxyState.g = objectContext.d;
        this.proxyState.h = objectContext.e;
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public int realmGet$id() {
        proxyState.f.a();
        return (int) proxyState.d.p(columnInfo.idIndex);
    }

    /**
     * Outside the proxyState.c branch this always throws, so the primary key cannot change once
     * the row exists.
     */
    @Override
    public void realmSet$id(int value) {
        if (proxyState.c) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.f.a();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$friendlyName() {
        proxyState.f.a();
        return (String) proxyState.d.q(columnInfo.friendlyNameIndex);
    }

    /**
     * Setters take two paths. When proxyState.c is set, the write is skipped unless proxyState.g
     * is set, and it goes through the table with the row key. Otherwise it writes directly to the
     * row.
     */
    @Override
    public void realmSet$friendlyName(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            if (value == null) {
                row.f().r(columnInfo.friendlyNameIndex, row.l(), true);
            } else {
                row.f().s(columnInfo.friendlyNameIndex, row.l(), value, true);
            }
            return;
        }
        proxyState.f.a();
        // A null string clears the column instead of storing text, which the nullable schema
        // declaration allows.
        if (value == null) {
            proxyState.d.h(columnInfo.friendlyNameIndex);
        } else {
            proxyState.d.d(columnInfo.friendlyNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.f.a();
        return (String) proxyState.d.q(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            if (value == null) {
                row.f().r(columnInfo.nameIndex, row.l(), true);
            } else {
                row.f().s(columnInfo.nameIndex, row.l(), value, true);
            }
            return;
        }
        proxyState.f.a();
        if (value == null) {
            proxyState.d.h(columnInfo.nameIndex);
        } else {
            proxyState.d.d(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$logoUrl() {
        proxyState.f.a();
        return (String) proxyState.d.q(columnInfo.logoUrlIndex);
    }

    @Override
    public void realmSet$logoUrl(String value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            if (value == null) {
                row.f().r(columnInfo.logoUrlIndex, row.l(), true);
            } else {
                row.f().s(columnInfo.logoUrlIndex, row.l(), value, true);
            }
            return;
        }
        proxyState.f.a();
        if (value == null) {
            proxyState.d.h(columnInfo.logoUrlIndex);
        } else {
            proxyState.d.d(columnInfo.logoUrlIndex, value);
        }
    }

    /**
     * An empty link returns null instead of a proxy for a missing Account row.
     */
    @Override
    public Account realmGet$account() {
        proxyState.f.a();
        if (proxyState.d.g(columnInfo.accountIndex)) {
            return null;
        }
        return (Account) proxyState.f.f(Account.class, proxyState.d.n(columnInfo.accountIndex), false, Collections.<String>emptyList());
    }

    /**
     * Linking needs a managed Account, because only its row key can be stored in the link column.
     */
    @Override
    public void realmSet$account(Account value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            // In the proxyState.c branch, a field named in the exclusion list is left untouched.
            if (proxyState.h.contains("account")) {
                return;
            }
            // An unmanaged Account is first copied into this Realm so there is a row to point to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.f).u(value);
            }
            final Row row = proxyState.d;
            if (value == null) {
                // Null clears the link; the Account row itself is not removed.
                row.B(columnInfo.accountIndex);
            } else {
                // Called before the row key is read, so the Account is checked against this
                // proxy's state before the link is written.
                proxyState.a(value);
                row.f().p(columnInfo.accountIndex, row.l(), ((RealmObjectProxy) value).a().d.l(), true);
            }
            return;
        }

        proxyState.f.a();
        if (value == null) {
            proxyState.d.B(columnInfo.accountIndex);
            return;
        }
        proxyState.a(value);
        proxyState.d.r(columnInfo.accountIndex, ((RealmObjectProxy) value).a().d.l());
    }

    @Override
    public int realmGet$headerColor() {
        proxyState.f.a();
        return (int) proxyState.d.p(columnInfo.headerColorIndex);
    }

    /**
     * The int is widened to long for storage. The getter narrows it back with a cast, so only
     * values within int range round-trip.
     */
    @Override
    public void realmSet$headerColor(int value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().q(columnInfo.headerColorIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.u(columnInfo.headerColorIndex, (long) value);
    }

    @Override
    public int realmGet$textColor() {
        proxyState.f.a();
        return (int) proxyState.d.p(columnInfo.textColorIndex);
    }

    @Override
    public void realmSet$textColor(int value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().q(columnInfo.textColorIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.u(columnInfo.textColorIndex, (long) value);
    }

    @Override
    public boolean realmGet$activityEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.activityEnabledIndex);
    }

    @Override
    public void realmSet$activityEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.activityEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.activityEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$filesEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.filesEnabledIndex);
    }

    @Override
    public void realmSet$filesEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.filesEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.filesEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$notesEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.notesEnabledIndex);
    }

    @Override
    public void realmSet$notesEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.notesEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.notesEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$discussionsEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.discussionsEnabledIndex);
    }

    @Override
    public void realmSet$discussionsEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.discussionsEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.discussionsEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$eventsEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.eventsEnabledIndex);
    }

    @Override
    public void realmSet$eventsEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.eventsEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.eventsEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$tasksEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.tasksEnabledIndex);
    }

    @Override
    public void realmSet$tasksEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.tasksEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.tasksEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$chatEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.chatEnabledIndex);
    }

    @Override
    public void realmSet$chatEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.chatEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.chatEnabledIndex, (boolean) value);
    }

    @Override
    public boolean realmGet$dashboardsEnabled() {
        proxyState.f.a();
        return (boolean) proxyState.d.m(columnInfo.dashboardsEnabledIndex);
    }

    @Override
    public void realmSet$dashboardsEnabled(boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().o(columnInfo.dashboardsEnabledIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.j(columnInfo.dashboardsEnabledIndex, (boolean) value);
    }

    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$crisisEnabled() {
        proxyState.f.a();
        // Checked before reading the boolean, because a null cell would otherwise come back as a
        // plain value instead of null.
        if (proxyState.d.y(columnInfo.crisisEnabledIndex)) {
            return null;
        }
        return (boolean) proxyState.d.m(columnInfo.crisisEnabledIndex);
    }

    /**
     * Unlike the primitive flag setters, null here clears the cell.
     */
    @Override
    public void realmSet$crisisEnabled(Boolean value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            if (value == null) {
                row.f().r(columnInfo.crisisEnabledIndex, row.l(), true);
            } else {
                row.f().o(columnInfo.crisisEnabledIndex, row.l(), (Boolean) value, true);
            }
            return;
        }
        proxyState.f.a();
        if (value == null) {
            proxyState.d.h(columnInfo.crisisEnabledIndex);
        } else {
            proxyState.d.j(columnInfo.crisisEnabledIndex, (boolean) value);
        }
    }

    @Override
    public int realmGet$members() {
        proxyState.f.a();
        return (int) proxyState.d.p(columnInfo.membersIndex);
    }

    @Override
    public void realmSet$members(int value) {
        if (proxyState.c) {
            if (!proxyState.g) {
                return;
            }
            Row row = proxyState.d;
            row.f().q(columnInfo.membersIndex, row.l(), value, true);
            return;
        }
        proxyState.f.a();
        proxyState.d.u(columnInfo.membersIndex, (long) value);
    }

    /**
     * An object that is no longer valid yields a fixed text and no field reads. The account is
     * printed only as "Account" or "null", so printing does not walk into the linked object.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = AppUtils.newBuilder("Group = proxy[", "{id:");
        builder.append(realmGet$id());
        builder.append("}");
        builder.append(",");
        builder.append("{friendlyName:");
        AppUtils.appendAll(builder, realmGet$friendlyName() != null ? realmGet$friendlyName() : "null", "}", ",", "{name:");
        AppUtils.appendAll(builder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{logoUrl:");
        AppUtils.appendAll(builder, realmGet$logoUrl() != null ? realmGet$logoUrl() : "null", "}", ",", "{account:");
        AppUtils.appendAll(builder, realmGet$account() != null ? "Account" : "null", "}", ",", "{headerColor:");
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
     * Returns a managed Group for the given object, inserting a new row or, when update is true
     * and a row with the same id exists, overwriting that row. The cache maps source objects to
     * their managed copies so that shared or cyclic references are copied only once.
     */
    public static Group copyOrUpdate(Realm realm, GroupColumnInfo columnInfo, Group object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a Realm on the same thread and with the same path is
        // returned as it is. One from another thread is rejected, because its row cannot be used
        // here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().f != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f;
            if (otherRealm.o != realm.o) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.p.f_4.equals(realm.p.f_4)) {
                return object;
            }
        }
        BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.n.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Group) cachedRealmObject;
        }

        Group realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.v.g(Group.class);
            // -1 means no row holds this id, so the call falls back to inserting instead of
            // updating.
            long pkColumnIndex = table.b(columnInfo.idIndex, object.realmGet$id());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.m(pkColumnIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The context must be filled before the proxy is constructed, because the
                    // proxy's b method reads it.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObjectCopy = new GroupRealmProxy();
                    // Cached before the fields are written, so a reference back to this object
                    // during the copy resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    // Cleared in finally, so a failed lookup does not leave this row in the
                    // thread's context for the next proxy.
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the given object
            Table table = realm.v.g(Group.class);
            // The update path writes every column, including null and false values, so the
            // existing row ends up matching the source object exactly.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.b(columnInfo.idIndex, object.realmGet$id());
            builder.l(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
            builder.l(columnInfo.nameIndex, object.realmGet$name());
            builder.l(columnInfo.logoUrlIndex, object.realmGet$logoUrl());
            Account accountObj = object.realmGet$account();
            if (accountObj == null) {
                OsObjectBuilder.nativeAddNull(builder.o, columnInfo.accountIndex);
            } else {
                Account accountCopy = (Account) cache.get(accountObj);
                if (accountCopy != null) {
                    builder.g(columnInfo.accountIndex, accountCopy);
                } else {
                    RealmSchema schema = realm.v;
                    schema.a();
                    // A linked Account not yet copied is copied or updated with update forced to
                    // true, whatever value the caller passed.
                    builder.g(columnInfo.accountIndex, AccountRealmProxy.copyOrUpdate(realm, (AccountRealmProxy.AccountColumnInfo) schema.f.a(Account.class), accountObj, true, cache, flags));
                }
            }
            builder.b(columnInfo.headerColorIndex, object.realmGet$headerColor());
            builder.b(columnInfo.textColorIndex, object.realmGet$textColor());
            builder.a(columnInfo.activityEnabledIndex, object.realmGet$activityEnabled());
            builder.a(columnInfo.filesEnabledIndex, object.realmGet$filesEnabled());
            builder.a(columnInfo.notesEnabledIndex, object.realmGet$notesEnabled());
            builder.a(columnInfo.discussionsEnabledIndex, object.realmGet$discussionsEnabled());
            builder.a(columnInfo.eventsEnabledIndex, object.realmGet$eventsEnabled());
            builder.a(columnInfo.tasksEnabledIndex, object.realmGet$tasksEnabled());
            builder.a(columnInfo.chatEnabledIndex, object.realmGet$chatEnabled());
            builder.a(columnInfo.dashboardsEnabledIndex, object.realmGet$dashboardsEnabled());
            builder.a(columnInfo.crisisEnabledIndex, object.realmGet$crisisEnabled());
            builder.b(columnInfo.membersIndex, object.realmGet$members());
            // Applies the collected values to the row that already has this id.
            builder.o();
        } else {
            // Checked again because the cache may have gained this object since the first lookup.
            RealmObjectProxy realmObjectProxy = cache.get(object);
            if (realmObjectProxy != null) {
                realmObjectCopy = (Group) realmObjectProxy;
            } else {
                // Insert a new row and wrap it in a proxy
                Table table = realm.v.g(Group.class);
                // The account link is not set here. It is set after the proxy is built and cached,
                // so an Account that refers back to this Group finds the cached copy instead of
                // inserting it twice.
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.b(columnInfo.idIndex, object.realmGet$id());
                builder.l(columnInfo.friendlyNameIndex, object.realmGet$friendlyName());
                builder.l(columnInfo.nameIndex, object.realmGet$name());
                builder.l(columnInfo.logoUrlIndex, object.realmGet$logoUrl());
                builder.b(columnInfo.headerColorIndex, object.realmGet$headerColor());
                builder.b(columnInfo.textColorIndex, object.realmGet$textColor());
                builder.a(columnInfo.activityEnabledIndex, object.realmGet$activityEnabled());
                builder.a(columnInfo.filesEnabledIndex, object.realmGet$filesEnabled());
                builder.a(columnInfo.notesEnabledIndex, object.realmGet$notesEnabled());
                builder.a(columnInfo.discussionsEnabledIndex, object.realmGet$discussionsEnabled());
                builder.a(columnInfo.eventsEnabledIndex, object.realmGet$eventsEnabled());
                builder.a(columnInfo.tasksEnabledIndex, object.realmGet$tasksEnabled());
                builder.a(columnInfo.chatEnabledIndex, object.realmGet$chatEnabled());
                builder.a(columnInfo.dashboardsEnabledIndex, object.realmGet$dashboardsEnabled());
                builder.a(columnInfo.crisisEnabledIndex, object.realmGet$crisisEnabled());
                builder.b(columnInfo.membersIndex, object.realmGet$members());
                // Creates the row. The returned row then backs the new proxy.
                UncheckedRow row = builder.m();
                BaseRealm.ObjectContext copyContext = (BaseRealm.ObjectContext) BaseRealm.n.get();
                RealmSchema schema = realm.v;
                schema.a();
                ColumnInfo groupColumnInfo = schema.f.a(Group.class);
                List<String> excludeFields = Collections.emptyList();
                copyContext.a = realm;
                copyContext.b = row;
                copyContext.c = groupColumnInfo;
                copyContext.d = false;
                copyContext.e = excludeFields;
                GroupRealmProxy realmObject = new GroupRealmProxy();
                realmObjectCopy = realmObject;
                // The context is cleared right after construction so it cannot carry over to
                // another proxy.
                copyContext.a();
                cache.put(object, realmObject);

                Account accountObj = object.realmGet$account();
                if (accountObj == null) {
                    realmObject.realmSet$account(null);
                } else {
                    Account accountCopy = (Account) cache.get(accountObj);
                    if (accountCopy != null) {
                        realmObject.realmSet$account(accountCopy);
                    } else {
                        RealmSchema accountSchema = realm.v;
                        accountSchema.a();
                        // The linked Account is copied with the caller's update flag, unlike the
                        // update path above.
                        realmObject.realmSet$account(AccountRealmProxy.copyOrUpdate(realm, (AccountRealmProxy.AccountColumnInfo) accountSchema.f.a(Account.class), accountObj, update, cache, flags));
                    }
                }
            }
        }
        return realmObjectCopy;
    }
}
