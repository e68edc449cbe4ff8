package app.realm;

import com.dalvivel.android.model.DiscussionReply;
import com.dalvivel.android.model.User;

import app.util.helpers.AppUtils;
import app.realm.BaseRealm;
import io.realm.ImportFlag;
import app.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for DiscussionReply: every accessor reads or writes the row held in proxyState
 * instead of the plain fields, so the proxy is only usable after the object context has been
 * injected.
 */
public class DiscussionReplyProxy extends DiscussionReply
        implements RealmObjectProxy, DiscussionReplyRealmInterface {

    /**
     * Built once when the class loads; it lists five persisted properties, and their order must
     * match the column keys resolved in DiscussionReplyColumnInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public DiscussionReplyColumnInfo columnInfo;
    public ProxyState<DiscussionReply> proxyState;

    @SuppressWarnings("unused")
    public DiscussionReplyProxy() {
        proxyState.c();
    }


    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.f.a();
        return (int) proxyState.d.p(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        // The primary key may be written only while the object is still being created; once it
        // exists, changing id throws instead of moving the row.
        if (proxyState.c) {
            // Primary Key
            // noop
        } else {
            proxyState.f.a();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$reply() {
        proxyState.f.a();
        return (java.lang.String) proxyState.d.q(columnInfo.replyColKey);
    }

    @Override
    public void realmSet$reply(String value) {
        if (proxyState.c) {
            // When the field was not requested for the write, the assignment is dropped instead of
            // reaching the row.
            if (!proxyState.g) return;
            Row row = proxyState.d;
            if (value == null) {
                // The trailing true marks the write as a default value, so it can be told apart
                // from a value set explicitly.
                row.f().r(columnInfo.replyColKey, row.l(), true);
            } else {
                row.f().s(columnInfo.replyColKey, row.l(), value, true);
            }
        } else {
            proxyState.f.a();
            if (value == null) {
                proxyState.d.h(columnInfo.replyColKey);
            } else {
                proxyState.d.d(columnInfo.replyColKey, value);
            }
        }
    }

    @Override
    public long realmGet$dateCreated() {
        proxyState.f.a();
        return (long) proxyState.d.p(columnInfo.dateCreatedColKey);
    }

    @Override
    public void realmSet$dateCreated(long value) {
        if (proxyState.c) {
            if (!proxyState.g) return;
            Row row = proxyState.d;
            row.f().q(columnInfo.dateCreatedColKey, row.l(), value, true);
        } else {
            proxyState.f.a();
            proxyState.d.u(columnInfo.dateCreatedColKey, value);
        }
    }

    @Override
    public User realmGet$author() {
        proxyState.f.a();
        // A null link column means there is no author, so no User object is built.
        if (proxyState.d.g(columnInfo.authorColKey)) {
            return null;
        }
        return proxyState.f.f(User.class, proxyState.d.n(columnInfo.authorColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$author(User value) {
        if (proxyState.c) {
            if (!proxyState.g) return;
            // Fields named in this list are left alone while the object is being created.
            if (proxyState.h.contains("author")) {
                return;
            }
            // An unmanaged User is copied into this Realm first, because a link can only point at
            // a row that lives in the same Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.f;
                value = realm.u(value);
            }
            Row row = proxyState.d;
            if (value == null) {
                row.B(columnInfo.authorColKey);
            } else {
                // Checks that the target belongs to this Realm before its row key is stored in the
                // link.
                proxyState.a(value);
                row.f().p(columnInfo.authorColKey, row.l(), ((RealmObjectProxy) value).realmGet$proxyState().d.l(), true);
            }
        } else {
            proxyState.f.a();
            if (value == null) {
                proxyState.d.B(columnInfo.authorColKey);
            } else {
                proxyState.a(value);
                proxyState.d.r(columnInfo.authorColKey, ((RealmObjectProxy) value).realmGet$proxyState().d.l());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$discussionId() {
        proxyState.f.a();
        return (int) proxyState.d.p(columnInfo.discussionIdColKey);
    }

    @Override
    public void realmSet$discussionId(int value) {
        if (proxyState.c) {
            if (!proxyState.g) return;
            Row row = proxyState.d;
            row.f().q(columnInfo.discussionIdColKey, row.l(), value, true);
        } else {
            proxyState.f.a();
            proxyState.d.u(columnInfo.discussionIdColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // Only id is indexed and marked as the primary key; the true passed to Property.a makes
        // id, dateCreated and discussionId required, while reply and author allow null.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.a(integerType, true), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("reply", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("dateCreated", Property.a(integerType, true), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedLinkProperty("author", Property.a(RealmFieldType.OBJECT, false), "User");
        persistedProperties[4] = Property.nativeCreatePersistedProperty("discussionId", Property.a(integerType, true), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("DiscussionReply", null);
        OsObjectSchemaInfo.nativeAddProperties(info.n, persistedProperties, computedProperties);
        return info;
    }

    @SuppressWarnings("cast")
    public static DiscussionReply copyOrUpdate(Realm realm, DiscussionReplyColumnInfo columnInfo, DiscussionReply object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().f != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().f;
                // Objects tied to a Realm on another thread cannot be copied here, so this rejects
                // them.
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // An object already managed by this same Realm file is returned unchanged and is
                // not copied.
                if (otherRealm.p.f_4.equals(realm.p.f_4)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.n.get();
        // The cache maps each source object to its managed copy, so a graph that reaches the same
        // object twice, or loops back, writes only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DiscussionReply) cachedRealmObject;
        }

        DiscussionReply realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.v.g(DiscussionReply.class);
            long pkColumnIndex = columnInfo.idColKey;
            // The row is looked up by primary key; with no match, the copy falls back to inserting
            // a new row.
            long rowIndex = table.b(pkColumnIndex, ((DiscussionReplyRealmInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.m(rowIndex);
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = Collections.<String>emptyList();
                    realmObject = new DiscussionReplyProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The thread-local context is cleared even when construction fails, so a later
                    // proxy cannot pick up this row.
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row that has the same primary key
            Table table = realm.v.g(DiscussionReply.class);
            // Every column is written again with the source values, so values the source leaves
            // null or zero also overwrite the stored ones.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.b(columnInfo.idColKey, ((DiscussionReplyRealmInterface) object).realmGet$id());
            builder.l(columnInfo.replyColKey, ((DiscussionReplyRealmInterface) object).realmGet$reply());
            builder.f(columnInfo.dateCreatedColKey, ((DiscussionReplyRealmInterface) object).realmGet$dateCreated());
            User authorObj = ((DiscussionReplyRealmInterface) object).realmGet$author();
            if (authorObj == null) {
                OsObjectBuilder.nativeAddNull(builder.o, columnInfo.authorColKey);
            } else {
                User cachedauthor = (User) cache.get(authorObj);
                if (cachedauthor != null) {
                    builder.g(columnInfo.authorColKey, cachedauthor);
                } else {
                    realm.v.a();
                    // The author is copied with update forced to true, so an existing User with
                    // the same key is overwritten.
                    builder.g(columnInfo.authorColKey, UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.v.f.a(User.class), authorObj, true, cache, flags));
                }
            }
            builder.b(columnInfo.discussionIdColKey, ((DiscussionReplyRealmInterface) object).realmGet$discussionId());
            builder.o();
        } else {
            RealmObjectProxy existingObject = cache.get(object);
            if (existingObject != null) {
                realmObject = (DiscussionReply) existingObject;
            } else {
                // Create a new row through the native object builder
                Table table = realm.v.g(DiscussionReply.class);
                long maxColumnIndex = columnInfo.maxColumnIndex;
                OsSharedRealm sharedRealm = table.r;
                long sharedRealmPtr = sharedRealm.getNativePtr();
                long tablePtr = table.p;
                long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
                NativeContext context = sharedRealm.context;
                // The returned value is not used, so the same-values flag does not change how this
                // insert runs.
                flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

                long idColKey = columnInfo.idColKey;
                Integer id = ((DiscussionReplyRealmInterface) object).realmGet$id();
                // The getters return primitives, so after autoboxing these null checks never see
                // null and every column receives a value.
                if (id == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, idColKey);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, idColKey, id.intValue());
                }
                long replyColKey = columnInfo.replyColKey;
                String reply = ((DiscussionReplyRealmInterface) object).realmGet$reply();
                if (reply == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, replyColKey);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, replyColKey, reply);
                }
                long dateCreatedColKey = columnInfo.dateCreatedColKey;
                Long dateCreated = ((DiscussionReplyRealmInterface) object).realmGet$dateCreated();
                if (dateCreated == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, dateCreatedColKey);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, dateCreatedColKey, dateCreated);
                }
                long discussionIdColKey = columnInfo.discussionIdColKey;
                Integer discussionId = ((DiscussionReplyRealmInterface) object).realmGet$discussionId();
                if (discussionId == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, discussionIdColKey);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, discussionIdColKey, discussionId.intValue());
                }
                UncheckedRow row;
                try {
                    long objectPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr,
                            false, false);
                    row = new UncheckedRow(context, table, objectPtr);
                } finally {
                    // The native builder is freed whatever happens, even if row creation throws.
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }

                BaseRealm.RealmObjectContext proxyContext = (BaseRealm.RealmObjectContext) BaseRealm.n.get();
                realm.v.a();
                ColumnInfo proxyColumnInfo = realm.v.f.a(DiscussionReply.class);
                proxyContext.a = realm;
                proxyContext.b = row;
                proxyContext.c = proxyColumnInfo;
                proxyContext.d = false;
                proxyContext.e = Collections.<String>emptyList();
                DiscussionReplyProxy proxy = new DiscussionReplyProxy();
                realmObject = proxy;
                proxyContext.a();
                // The proxy goes into the cache before the author is handled, so a User that links
                // back to this reply finds it and does not recurse forever.
                cache.put(object, proxy);

                User authorObj = ((DiscussionReplyRealmInterface) object).realmGet$author();
                if (authorObj == null) {
                    proxy.realmSet$author(null);
                } else {
                    User cachedauthor = (User) cache.get(authorObj);
                    if (cachedauthor != null) {
                        proxy.realmSet$author(cachedauthor);
                    } else {
                        realm.v.a();
                        // Unlike the update branch, this passes the caller's update flag along
                        // unchanged.
                        proxy.realmSet$author(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) realm.v.f.a(User.class), authorObj, update, cache, flags));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object cannot be read, so it prints a fixed marker instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppUtils.newBuilderFrom("DiscussionReply = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reply:");
        stringBuilder.append(realmGet$reply() != null ? realmGet$reply() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCreated:");
        stringBuilder.append(realmGet$dateCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        // Prints only the type name of the linked author, not its fields, so a back-reference
        // cannot cause endless recursion.
        stringBuilder.append(realmGet$author() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discussionId:");
        stringBuilder.append(realmGet$discussionId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs only once: a proxy that already holds state keeps it.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.n.get();
        this.columnInfo = (DiscussionReplyColumnInfo) context.c;

        this.proxyState = new ProxyState<DiscussionReply>(this);
        proxyState.f = context.a;
        proxyState.d = context.b;
        proxyState.g = context.d;
        proxyState.h = context.e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (DiscussionReplyProxy.class != o.getClass()) return false;

        DiscussionReplyProxy aDiscussionReply = (DiscussionReplyProxy)o;

        // Two proxies are equal only when they point at the same Realm path, the same table and
        // the same row key; their field values are not compared.
        BaseRealm realm = proxyState.f;
        String path = aDiscussionReply.proxyState.f.p.f_4;

        if (realm.p.f_4 != null ? !realm.p.f_4.equals(path) : path != null) return false;

        String tableName = proxyState.d.f().k();
        String otherTableName = aDiscussionReply.proxyState.d.f().k();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.d.l() !=
                aDiscussionReply.proxyState.d.l()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 17;
        final BaseRealm realm = proxyState.f;
        String realmName = realm.p.f_4;
        String tableName = proxyState.d.f().k();
        long rowIndex = proxyState.d.l();

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int, for example key 0x1_00000002 gives 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    public static final class DiscussionReplyColumnInfo extends ColumnInfo {
        public long idColKey;
        public long replyColKey;
        public long dateCreatedColKey;
        public long authorColKey;
        public long discussionIdColKey;
        public long maxColumnIndex;

        public DiscussionReplyColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for the five columns of DiscussionReply.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DiscussionReply");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.replyColKey = addColumnDetails("reply", "reply", objectSchemaInfo);
            this.dateCreatedColKey = addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
            this.authorColKey = addColumnDetails("author", "author", objectSchemaInfo);
            this.discussionIdColKey = addColumnDetails("discussionId", "discussionId", objectSchemaInfo);
            // Used when sizing native object builders; the insert path allocates one slot more
            // than this.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DiscussionReplyColumnInfo src = (DiscussionReplyColumnInfo) rawSrc;
            final DiscussionReplyColumnInfo dst = (DiscussionReplyColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.replyColKey = src.replyColKey;
            dst.dateCreatedColKey = src.dateCreatedColKey;
            dst.authorColKey = src.authorColKey;
            dst.discussionIdColKey = src.discussionIdColKey;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
