/*
 * Binds User objects to rows of the User table, which has eight columns: six nullable strings, a
 * required int primary key and a required boolean. UserColumnInfo maps each column name to its
 * index, and expectedObjectSchemaInfo states the table shape the model needs. copyOrUpdate stages
 * an unmanaged User's values and either writes them into the row with the same id or inserts a new
 * row. It then constructs a proxy whose realm$injectObjectContext picks that row up from the
 * per-thread object context. Once built, the proxy reads and writes the row directly, and it
 * refuses any change of id.
 */
package app.realm;

import com.dalvivel.android.model.User;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.com_dalvivel_android_model_UserRealmProxyInterface;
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
 * Managed proxy for User: every accessor reads or writes the row held in proxyState.
 */
public class UserRealmProxy extends User implements RealmObjectProxy, com_dalvivel_android_model_UserRealmProxyInterface {

    /**
     * Column indices of the User table, resolved by name from the schema and passed by
     * copyOrUpdate to every proxy it creates.
     */
    public static final class UserColumnInfo extends ColumnInfo {
        public long jobTitleIndex;
        public long nameIndex;
        public long idIndex;
        public long emailIndex;
        public long organisationIndex;
        public long telephoneIndex;
        public long logoIndex;
        public long usernameIndex;
        public long maxColumnIndexValue;

        public UserColumnInfo(OsSchemaInfo schemaInfo) {
            // Eight is the number of persisted User columns declared in expectedObjectSchemaInfo.
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            this.jobTitleIndex = addColumnDetails("jobTitle", "jobTitle", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.organisationIndex = addColumnDetails("organisation", "organisation", objectSchemaInfo);
            this.telephoneIndex = addColumnDetails("telephone", "telephone", objectSchemaInfo);
            this.logoIndex = addColumnDetails("logo", "logo", objectSchemaInfo);
            this.usernameIndex = addColumnDetails("username", "username", objectSchemaInfo);
            // Highest column index of the table; copyOrUpdate sizes its OsObjectBuilder with it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // The casts require both arguments to be UserColumnInfo. All eight indices and the
            // maximum are copied, so dst ends up pointing at the same columns as src.
            final UserColumnInfo srcInfo = (UserColumnInfo) src;
            final UserColumnInfo dstInfo = (UserColumnInfo) dst;
            dstInfo.jobTitleIndex = srcInfo.jobTitleIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.emailIndex = srcInfo.emailIndex;
            dstInfo.organisationIndex = srcInfo.organisationIndex;
            dstInfo.telephoneIndex = srcInfo.telephoneIndex;
            dstInfo.logoIndex = srcInfo.logoIndex;
            dstInfo.usernameIndex = srcInfo.usernameIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Schema the User model needs: id is a required, indexed integer primary key, logo is a
     * required boolean, and jobTitle, name, email, organisation, telephone and username are
     * nullable strings.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Eight persisted properties, none computed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("User", 8, 0);
        builder.addPersistedProperty("jobTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("organisation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("telephone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logo", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    public UserColumnInfo columnInfo;
    public ProxyState<User> proxyState;

    public UserRealmProxy() {
        // Marks construction finished. From here, setters no longer take the underConstruction
        // branch and write straight to the row.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy takes its context once; later calls find proxyState set and return at once.
        if (this.proxyState != null) {
            return;
        }
        // Holds what copyOrUpdate placed in this thread's object context just before constructing
        // this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<User>(this);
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
    public String realmGet$jobTitle() {
        // checkIfValid throws when the realm is closed or used off its own thread; every getter
        // runs it before reading.
        proxyState.realm.checkIfValid();
        // jobTitle is nullable, so a cell with no value is returned as null.
        return proxyState.row.getString(columnInfo.jobTitleIndex);
    }

    @Override
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public int realmGet$id() {
        proxyState.realm.checkIfValid();
        // id is a required integer column stored as 64 bits and cast to int here, so it never
        // comes back null.
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public String realmGet$email() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.emailIndex);
    }

    @Override
    public String realmGet$organisation() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.organisationIndex);
    }

    @Override
    public String realmGet$telephone() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.telephoneIndex);
    }

    @Override
    public boolean realmGet$logo() {
        proxyState.realm.checkIfValid();
        // logo is a required column, so it always holds true or false.
        return proxyState.row.getBoolean(columnInfo.logoIndex);
    }

    @Override
    public String realmGet$username() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.usernameIndex);
    }

    @Override
    public void realmSet$jobTitle(String value) {
        // While the proxy is under construction, a value is written only when acceptDefaultValue
        // is true, and it is then flagged as a default on the table.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Null is stored as an explicit empty cell, which the nullable column accepts.
            if (value == null) {
                row.getTable().setNull(columnInfo.jobTitleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.jobTitleIndex, row.getIndex(), value, true);
            return;
        }
        // After construction, the realm must be valid before the row is changed; null clears the
        // cell, and any other string replaces it.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.jobTitleIndex);
            return;
        }
        proxyState.row.setString(columnInfo.jobTitleIndex, value);
    }

    @Override
    public void realmSet$name(String value) {
        // Follows the same construction rule as jobTitle: values are dropped unless
        // acceptDefaultValue is set.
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
        // Once the object is constructed, a null name empties the cell and any other value
        // overwrites it.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.nameIndex, value);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.underConstruction) {
            // The primary key is set when the row is created.
            return;
        }
        // Any later assignment throws after the validity check, so the id of a stored User never
        // changes once its row exists.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$email(String value) {
        // During construction the email is kept only when defaults are accepted; copyOrUpdate
        // turns that off, so the value already written to the row wins.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.row.setString(columnInfo.emailIndex, value);
    }

    @Override
    public void realmSet$organisation(String value) {
        // Under construction, organisation is written as a default only when acceptDefaultValue
        // allows it.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.organisationIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.organisationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.organisationIndex);
            return;
        }
        proxyState.row.setString(columnInfo.organisationIndex, value);
    }

    @Override
    public void realmSet$telephone(String value) {
        // Under construction, telephone is written as a default only when acceptDefaultValue
        // allows it; null becomes an empty cell.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.telephoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.telephoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.telephoneIndex);
            return;
        }
        proxyState.row.setString(columnInfo.telephoneIndex, value);
    }

    @Override
    public void realmSet$logo(boolean value) {
        // The logo column is a primitive boolean and required, so there is no null branch: the
        // value is either written as a default or dropped.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.logoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        // Outside construction, the boolean goes straight into the row once the realm is confirmed
        // valid.
        proxyState.row.setBoolean(columnInfo.logoIndex, value);
    }

    @Override
    public void realmSet$username(String value) {
        // Under construction, username is written as a default only when acceptDefaultValue allows
        // it.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.usernameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.usernameIndex);
            return;
        }
        proxyState.row.setString(columnInfo.usernameIndex, value);
    }

    /**
     * Copies the object into the realm, or, when update is set and a row with the same id
     * exists, writes its values into that row.
     */
    public static User copyOrUpdate(Realm realm, UserColumnInfo columnInfo, User object, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A User already managed by a realm is checked first. One owned by another thread's realm
        // is rejected, and one in the same realm file is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        // Within one copy, a source object seen before gets back the proxy made for it, so no
        // second row is created.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }
        Table table = realm.schema.getTable(User.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        long rowIndex = Table.NO_MATCH;
        // Only with update is the existing row looked up by id; since id is a primitive int, there
        // is no null case. Example: id 42 present gives its row, which is then updated; id 42
        // absent gives NO_MATCH and an insert.
        if (update) {
            rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
        }
        // All eight values are staged before the choice between update and insert.
        builder.addString(columnInfo.jobTitleIndex, object.realmGet$jobTitle());
        builder.addString(columnInfo.nameIndex, object.realmGet$name());
        builder.addInteger(columnInfo.idIndex, object.realmGet$id());
        builder.addString(columnInfo.emailIndex, object.realmGet$email());
        builder.addString(columnInfo.organisationIndex, object.realmGet$organisation());
        builder.addString(columnInfo.telephoneIndex, object.realmGet$telephone());
        builder.addBoolean(columnInfo.logoIndex, object.realmGet$logo());
        builder.addString(columnInfo.usernameIndex, object.realmGet$username());
        UncheckedRow row;
        // A found row receives the staged values; otherwise a new row is created from them, keyed
        // by id.
        if (rowIndex != Table.NO_MATCH) {
            builder.updateExistingObject();
            row = table.getUncheckedRow(rowIndex);
        } else {
            row = builder.createNewObject();
        }
        // The proxy constructed below reads its realm, row and column info from this per-thread
        // context in realm$injectObjectContext.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        UserRealmProxy realmObject;
        try {
            objectContext.realm = realm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo;
            // Turned off so that defaults assigned while the proxy is being built do not overwrite
            // the staged values.
            objectContext.acceptDefaultValue = false;
            objectContext.excludeFields = Collections.emptyList();
            realmObject = new UserRealmProxy();
        } finally {
            // The finally block clears the context even if construction throws, so no stale row or
            // realm reaches the next proxy built on this thread.
            objectContext.clear();
        }
        // Remembered so that later references to the same source object in this copy return this
        // proxy.
        cache.put(object, realmObject);
        return realmObject;
    }
}
