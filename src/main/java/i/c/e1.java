package i.c;

import app.util.helpers.AppUtils;

import com.dalvivel.android.model.NotificationChatMessage;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy that stores a NotificationChatMessage in a row of the "NotificationChatMessage" table;
 * every getter and setter reads or writes that row instead of Java fields.
 */
public class e1 extends NotificationChatMessage implements i.c.q1.n, f1 {

    /**
     * Column indices of the table, looked up by name from the schema, so the proxy never depends
     * on column order.
     */
    public static final class a_2 extends i.c.q1.c_2 {
        // column index of "id"
        public long f;
        // column index of "chatId"
        public long g;
        // column index of "sourceName"
        public long h;
        // column index of "timestamp"
        public long i;
        // column index of "message"
        public long j;
        // highest column index of the table
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            // Five columns, matching the five properties in the expected schema below.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("NotificationChatMessage");
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("chatId", "chatId", objectSchemaInfo);
            this.h = a("sourceName", "sourceName", objectSchemaInfo);
            this.i = a("timestamp", "timestamp", objectSchemaInfo);
            this.j = a("message", "message", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        @Override
        public final void b(i.c.q1.c_2 src, i.c.q1.c_2 dst) {
            // Both sides are assumed to be a_2; any other column info type fails the cast.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.e = srcInfo.e;
        }
    }

    // expected schema of the "NotificationChatMessage" table
    public static final OsObjectSchemaInfo a;

    static {
        // Order here is the order the columns are declared; "id" alone is flagged as primary key
        // and indexed, and only "timestamp" is declared nullable.
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.a(stringType, false), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("chatId", Property.a(stringType, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("sourceName", Property.a(stringType, false), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("timestamp", Property.a(RealmFieldType.INTEGER, true), false,
                false);
        persistedProperties[4] = Property.nativeCreatePersistedProperty("message", Property.a(stringType, false), false, false);
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("NotificationChatMessage", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.n, persistedProperties, computedProperties);
        a = schemaInfo;
    }

    // Copies the object into the realm, or writes it over the row with the same id when update is set.
    public static NotificationChatMessage c(q realm, a_2 columnInfo, NotificationChatMessage object, boolean update,
            Map<x, i.c.q1.n> cache, Set<i_2> flags) {
        // Same-value checking is only honoured on the update path; the insert path reads the flag
        // and discards the result.
        i_2 checkSameValuesFlag = i_2.CHECK_SAME_VALUES_BEFORE_SET;
        if (object instanceof i.c.q1.n) {
            i.c.q1.n proxy = (i.c.q1.n) object;
            if (proxy.a().f != null) {
                final i.c.a_2 otherRealm = proxy.a().f;
                // A proxy from a Realm on another thread is rejected rather than copied.
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                final String currentRealmPath = realm.p.f_4;
                final String otherRealmPath = otherRealm.p.f_4;
                // An object already managed by a Realm at the same path is returned as is, with no
                // copy.
                if (otherRealmPath.equals(currentRealmPath)) {
                    return object;
                }
            }
        }
        final ThreadLocal objectContexts = i.c.a_2.n;
        final i.c.a_2.c_2 objectContext = (i.c.a_2.c_2) objectContexts.get();
        // The cache maps an unmanaged source to its managed copy, so an object met twice in one
        // copy run yields a single row.
        i.c.q1.n cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (NotificationChatMessage) cachedObject;
        }
        e1 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.v.g(NotificationChatMessage.class);
            long pkColumnInfo = columnInfo.f;
            String value = object.realmGet$id();
            long objectKey;
            // A null id is still looked up, as the row holding a null primary key.
            if (value == null) {
                objectKey = table.c(pkColumnInfo);
            } else {
                objectKey = table.d(pkColumnInfo, value);
            }
            // No row with this id, so the update falls back to inserting a new row.
            if (objectKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    final UncheckedRow row = table.m(objectKey);
                    final List<String> excludeFields = Collections.emptyList();
                    // The object context must be filled before the proxy is built, since the proxy
                    // reads it in b(); it is cleared in finally so a failure leaves no stale row
                    // behind.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;

                    realmObject = new e1();
                    // Caching before the row is written keeps a self-reference in the graph from
                    // copying again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        NotificationChatMessage result;
        if (canUpdate) {
            Table table = realm.v.g(NotificationChatMessage.class);
            long maxColumnIndex = columnInfo.e;
            long tableNativePtr = table.r.getNativePtr();
            long nativePtr = table.p;
            // The builder needs one slot per column up to the highest index, e.g. highest index 4
            // gives 5 slots.
            long builderNativePtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
            boolean checkSameValues = flags.contains(checkSameValuesFlag);
            long longNativePtr = columnInfo.f;
            String stringValue = object.realmGet$id();
            if (stringValue == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr, stringValue);
            }
            long longNativePtr2 = columnInfo.g;
            String stringValue1 = object.realmGet$chatId();
            if (stringValue1 == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr2);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr2, stringValue1);
            }
            long longNativePtr3 = columnInfo.h;
            String stringValue2 = object.realmGet$sourceName();
            if (stringValue2 == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr3);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr3, stringValue2);
            }
            long longNativePtr4 = columnInfo.i;
            Long longValue = object.realmGet$timestamp();
            if (longValue == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr4);
            } else {
                OsObjectBuilder.nativeAddInteger(builderNativePtr, longNativePtr4, longValue.longValue());
            }
            long longNativePtr5 = columnInfo.j;
            String stringValue3 = object.realmGet$message();
            if (stringValue3 == null) {
                OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr5);
            } else {
                OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr5, stringValue3);
            }
            try {
                // Update mode writes over the existing row found above; the builder is native
                // memory and is freed even if the write fails.
                OsObjectBuilder.nativeCreateOrUpdate(tableNativePtr, nativePtr, builderNativePtr, true, checkSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderNativePtr);
            }
            // Result is the proxy made above, which points at the row just overwritten.
            result = realmObject;
        } else {
            // Looked up again since the cache may have gained this object after the first check.
            i.c.q1.n cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                result = (NotificationChatMessage) cachedRealmObject;
            } else {
                Table table = realm.v.g(NotificationChatMessage.class);
                long maxColumnIndex = columnInfo.e;
                OsSharedRealm sharedRealm = table.r;
                long tableNativePtr = sharedRealm.getNativePtr();
                long nativePtr = table.p;
                long builderNativePtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
                i.c.q1.h_2 realmContext = sharedRealm.context;
                flags.contains(checkSameValuesFlag);
                long longNativePtr = columnInfo.f;
                String stringValue = object.realmGet$id();
                if (stringValue == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr, stringValue);
                }
                long longNativePtr2 = columnInfo.g;
                String stringValue1 = object.realmGet$chatId();
                if (stringValue1 == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr2);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr2, stringValue1);
                }
                long longNativePtr3 = columnInfo.h;
                String stringValue2 = object.realmGet$sourceName();
                if (stringValue2 == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr3);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr3, stringValue2);
                }
                long longNativePtr4 = columnInfo.i;
                Long longValue = object.realmGet$timestamp();
                if (longValue == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr4);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderNativePtr, longNativePtr4, longValue.longValue());
                }
                long longNativePtr5 = columnInfo.j;
                String stringValue3 = object.realmGet$message();
                if (stringValue3 == null) {
                    OsObjectBuilder.nativeAddNull(builderNativePtr, longNativePtr5);
                } else {
                    OsObjectBuilder.nativeAddString(builderNativePtr, longNativePtr5, stringValue3);
                }
                UncheckedRow realmObjectCopy;
                try {
                    // Plain insert: a row with a duplicate primary key is not overwritten here.
                    long objKey = OsObjectBuilder.nativeCreateOrUpdate(tableNativePtr, nativePtr, builderNativePtr, false, false);
                    realmObjectCopy = new UncheckedRow(realmContext, table, objKey);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderNativePtr);
                }

                final i.c.a_2.c_2 copyContext = (i.c.a_2.c_2) objectContexts.get();
                final c0 schema = realm.v;
                // Ensures the schema's column info is available before it is read below.
                schema.a();
                final i.c.q1.c_2 columnInfo1 = schema.f.a(NotificationChatMessage.class);
                final List<String> excludeFields = Collections.emptyList();
                copyContext.a = realm;
                copyContext.b = realmObjectCopy;
                copyContext.c = columnInfo1;
                copyContext.d = false;
                copyContext.e = excludeFields;

                e1 copiedObject = new e1();
                // Unlike the update path, the context is cleared only after construction succeeds,
                // not in a finally block.
                copyContext.a();
                cache.put(object, copiedObject);
                result = copiedObject;
            }
        }
        return result;
    }

    // column indices of the table
    public a_2 b;
    /**
     * Proxy state; null until b() runs, and the constructor relies on it having been set by then.
     */
    public p<NotificationChatMessage> c;

    public e1() {
        // Marks construction finished so later setter calls can tell a new object apart from one
        // being filled.
        this.c.c();
    }

    @Override
    public p<?> a() {
        return this.c;
    }

    @Override
    public void b() {
        // Runs once; later calls keep the first context.
        if (this.c != null) {
            return;
        }

        // Takes Realm, row, column info and flags from the thread-local context set by whoever
        // created this proxy.
        final i.c.a_2.c_2 objectContext = (i.c.a_2.c_2) i.c.a_2.n.get();
        this.b = (a_2) objectContext.c;

        this.c = new p<>(this);
        this.c.f = objectContext.a;
        this.c.d = objectContext.b;
        this.c.g = objectContext.d;
        this.c.h = objectContext.e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || e1.class != o.getClass()) return false;

        e1 aNotificationChatMessage = (e1) o;

        // Two proxies are equal only when they share Realm path, table name and row key, not when
        // their field values match.
        String path = c.f.p.f_4;
        String otherPath = aNotificationChatMessage.c.f.p.f_4;
        //noinspection SimplifiableIfStatement

        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.d.f().k();
        String otherTableName = aNotificationChatMessage.c.d.f().k();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return c.d.l() == aNotificationChatMessage.c.d.l();
    }

    @Override
    public int hashCode() {
        String realmName = c.f.p.f_4;
        String tableName = c.d.f().k();
        long rowIndex = c.d.l();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR of its upper and lower halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    // region model methods
    @Override
    public String realmGet$chatId() {
        // Checks the Realm may be read on this thread and is still open before reading the row.
        this.c.f.a();
        return this.c.d.q(this.b.g);
    }

    @Override
    public String realmGet$id() {
        this.c.f.a();
        return this.c.d.q(this.b.f);
    }

    @Override
    public String realmGet$message() {
        this.c.f.a();
        return this.c.d.q(this.b.j);
    }

    @Override
    public String realmGet$sourceName() {
        this.c.f.a();
        return this.c.d.q(this.b.h);
    }

    @Override
    public long realmGet$timestamp() {
        this.c.f.a();
        // The column is nullable yet this getter returns a primitive long.
        return this.c.d.p(this.b.i);
    }

    @Override
    public void realmSet$chatId(String value) {
        final p<NotificationChatMessage> state = this.c;
        // While the object is still under construction, writes go to the table by row key and only
        // when the state's g flag allows it; otherwise they are dropped.
        if (state.c) {
            if (!state.g) {
                return;
            }

            final i.c.q1.p row = state.d;
            if (value == null) {
                // The final true marks the value as a default.
                row.f().r(b.g, row.l(), true);
                return;
            }
            row.f().s(b.g, row.l(), value, true);

        } else {
            // Outside construction the Realm is checked first, then the row is written directly.
            this.c.f.a();

            if (value == null) {
                this.c.d.h(this.b.g);
            } else {
                this.c.d.d(this.b.g, value);
            }
        }
    }

    // id is the primary key and cannot be changed
    @Override
    public void realmSet$id(String value) {
        final p<NotificationChatMessage> state = c;
        // During construction the call is ignored, since the key was already set when the row was
        // created; at any later time it throws.
        if(!state.c) {
            state.f.a();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$message(String value) {
        final p<NotificationChatMessage> state = c;
        if (state.c) {
            if(!state.g) {
                return;
            }
            final i.c.q1.p row = state.d;
            // Unlike chatId and sourceName, null is passed through here with no separate null
            // branch.
            row.f().s(this.b.j, row.l(), value, true);
        } else {
            this.c.f.a();
            this.c.d.d(this.b.j, value);
        }

    }

    @Override
    public void realmSet$sourceName(String value) {
        final p<NotificationChatMessage> state = c;
        if(state.c) {
            if(!state.g) {
                return;
            }
            final i.c.q1.p row = state.d;
            if(value == null) {
                row.f().r(b.h, row.l(), true);
                return;
            }
            row.f().s(b.h, row.l(), value, true);
        } else {
            this.c.f.a();
            if(value == null) {
                this.c.d.h(this.b.h);
            } else {
                this.c.d.d(this.b.h, value);
            }
        }
    }

    @Override
    public void realmSet$timestamp(long value) {
        final p<NotificationChatMessage> state = this.c;
        if(state.c) {
            if(!state.g) {
                return;
            }

            final i.c.q1.p row = state.d;
            // Same default-value write as the other setters, using the integer column.
            row.f().q(this.b.i, row.l(), value, true);
        } else {
            this.c.f.a();
            this.c.d.u(this.b.i, value);
        }
    }
    //endregion


    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" instead of failing on row access.
        if (!y.isValid(this)) {
            return "Invalid object";
        }

        // Output looks like NotificationChatMessage = proxy[{id:..},{chatId:..},...]; a null
        // string prints as "null".
        StringBuilder stringBuilder = AppUtils.newBuilderFrom("NotificationChatMessage = proxy[", "{id:");
        AppUtils.appendFour(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{chatId:");
        AppUtils.appendFour(stringBuilder, realmGet$chatId() != null ? realmGet$chatId() : "null", "}", ",", "{sourceName:");
        AppUtils.appendFour(stringBuilder, realmGet$sourceName() != null ? realmGet$sourceName() : "null", "}", ",", "{timestamp:");
        return AppUtils.appendThree(stringBuilder.append(realmGet$timestamp()).append("}").append(",").append("{message:"),
                realmGet$message() != null ? realmGet$message() : "null", "}", "]");
    }

}
