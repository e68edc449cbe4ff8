/*
 * Maps Notification objects onto rows of the "Notification" table in a Realm database. The static
 * block declares the expected table layout, and NotificationColumnInfo looks up each field's
 * column index by name in the schema of the open realm. realm$injectObjectContext must run before
 * the constructor body, because it fills columnInfo and proxyState from the thread's current
 * object context, and every accessor uses both. Getters check the realm and read the bound row.
 * Setters either write default values through the table while the object is under construction, or
 * check the realm and write through the row afterwards. toString renders all eleven fields, or a
 * fixed message for an invalid object.
 */
package i.c;

import app.util.helpers.AppUtils;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;


import com.dalvivel.android.model.Notification;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * Realm proxy for Notification that reads and writes every field through the bound row instead of
 * Java fields, so a value is only visible once the proxy is bound to a live row.
 */
public class NotificationRealmProxy extends Notification
    implements RealmObjectProxy, NotificationRealmProxyInterface {

  /**
   * Column indices of the "Notification" table, resolved by name at runtime so the proxy does not
   * depend on physical column order.
   */
  public static final class NotificationColumnInfo extends ColumnInfo {
    /**
     * Each index is set once in the constructor from the name lookup, and it is read by the getter
     * and setter of the matching column on the proxy.
     */
    public long idIndex;
    public long dateCreatedIndex;
    public long readIndex;
    public long displayNameIndex;
    public long typeIndex;
    public long accountNameIndex;
    public long groupNameIndex;
    public long componentNameIndex;
    public long sourceNameIndex;
    public long sourceUserAvatarIndex;
    public long urlIndex;
    public long maxColumnIndex;
    /**
     * Indices come from the schema passed in, not from the static layout, so they match the table
     * in the realm actually opened.
     */
    public NotificationColumnInfo(OsSchemaInfo schemaInfo) {
      // Eleven matches the number of fields registered below; adding a field means raising both
      // counts together.
      super(11, true);
      // The table name must match the one given to the builder in the static block, or the lookup
      // targets a different table.
      final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Notification");
      // The two name arguments are equal for every field, so no column is renamed between the Java
      // model and the table.
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.dateCreatedIndex = addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
      this.readIndex = addColumnDetails("read", "read", objectSchemaInfo);
      this.displayNameIndex = addColumnDetails("displayName", "displayName", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.accountNameIndex = addColumnDetails("accountName", "accountName", objectSchemaInfo);
      this.groupNameIndex = addColumnDetails("groupName", "groupName", objectSchemaInfo);
      this.componentNameIndex = addColumnDetails("componentName", "componentName", objectSchemaInfo);
      this.sourceNameIndex = addColumnDetails("sourceName", "sourceName", objectSchemaInfo);
      this.sourceUserAvatarIndex = addColumnDetails("sourceUserAvatar", "sourceUserAvatar", objectSchemaInfo);
      this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
      // Captured after all lookups so it reflects the table's full column count, not just the
      // columns named here.
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    public final void copy(final ColumnInfo src, final ColumnInfo dst){
      // Both casts are unchecked, so passing any other ColumnInfo subtype throws
      // ClassCastException. Every index field, including maxColumnIndex, is copied, so a field
      // added to this class must also be added here or dst keeps a stale value.
      final NotificationColumnInfo srcInfo = (NotificationColumnInfo) src;
      final NotificationColumnInfo dstInfo = (NotificationColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.dateCreatedIndex = srcInfo.dateCreatedIndex;
      dstInfo.readIndex = srcInfo.readIndex;
      dstInfo.displayNameIndex = srcInfo.displayNameIndex;
      dstInfo.typeIndex = srcInfo.typeIndex;
      dstInfo.accountNameIndex = srcInfo.accountNameIndex;
      dstInfo.groupNameIndex = srcInfo.groupNameIndex;
      dstInfo.componentNameIndex = srcInfo.componentNameIndex;
      dstInfo.sourceNameIndex = srcInfo.sourceNameIndex;
      dstInfo.sourceUserAvatarIndex = srcInfo.sourceUserAvatarIndex;
      dstInfo.urlIndex = srcInfo.urlIndex;
      dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
    }
  }

  /**
   * Assigned only in realm$injectObjectContext, from the object context. It stays null until that
   * runs, and every getter and setter dereferences it.
   */
  public NotificationColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags. Each setter reads underConstruction and
   * acceptDefaultValue from it to choose between dropping the write, writing a default, or writing
   * normally.
   */
  public ProxyState<Notification> proxyState;
  /**
   * Assigned once in the static block when the class loads and never changed afterwards.
   */
  public static final OsObjectSchemaInfo schemaInfo;

  // Expected layout of the "Notification" table
  static {
    // The count here must equal the number of addPersistedProperty calls that follow, since the builder is sized from
    // it.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Notification", 11, 0);
    // id and dateCreated share this integer column type, which is why the id getter has to narrow
    // the stored long to an int.
    RealmFieldType integerType = RealmFieldType.INTEGER;
    // Only id is the primary key and indexed; it and the two fields after it are required, so they
    // can never hold null.
    builder.addPersistedProperty("id", integerType, true, true, true);
    builder.addPersistedProperty("dateCreated", integerType, false, false, true);
    builder.addPersistedProperty("read", RealmFieldType.BOOLEAN, false, false, true);
    RealmFieldType stringType = RealmFieldType.STRING;
    // String fields are nullable, which is why each setter has a separate null path.
    builder.addPersistedProperty("displayName", stringType, false, false, false);
    builder.addPersistedProperty("type", stringType, false, false, false);
    builder.addPersistedProperty("accountName", stringType, false, false, false);
    builder.addPersistedProperty("groupName", stringType, false, false, false);
    builder.addPersistedProperty("componentName", stringType, false, false, false);
    builder.addPersistedProperty("sourceName", stringType, false, false, false);
    builder.addPersistedProperty("sourceUserAvatar", stringType, false, false, false);
    builder.addPersistedProperty("url", stringType, false, false, false);
    // build() runs only after every addPersistedProperty call, so schemaInfo always holds all
    // eleven properties.
    schemaInfo = builder.build();
  }

  public NotificationRealmProxy() {
    // Runs after the Notification constructor has called realm$injectObjectContext, which has already
    // set proxyState at this point.
    proxyState.setConstructionFinished();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Returns the same ProxyState the accessors use. Before realm$injectObjectContext has run,
    // this is null.
    return proxyState;
  }

  // Binds this proxy to the realm, row and column info of the current object context
  @Override
  public void realm$injectObjectContext() {
    // The early return keeps the first binding: a second call cannot replace the realm or row with
    // whatever context the thread holds later.
    if (proxyState != null) {
      return;
    }
    // The context is read from a thread-local, so this must run on the thread that set that
    // context up.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context was prepared for this class; a context built for another model
    // throws ClassCastException here.
    columnInfo = (NotificationColumnInfo) context.columnInfo;
    // From this line on, proxyState is non-null, so any later call to this method takes the early
    // return above.
    proxyState = new ProxyState<>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    // Setters called during construction write only when this flag is true and return without
    // writing when it is false, so copying it here fixes that choice for the whole construction
    // phase.
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }


  @Override
  public String realmGet$accountName() {
    // Every getter checks the realm state before touching the row; removing the check lets reads
    // run on a closed or wrong-thread realm.
    proxyState.realm.checkIfValid();
    // The column is nullable, so this returns null for a row whose accountName was cleared.
    return proxyState.row.getString(columnInfo.accountNameIndex);
  }

  @Override
  public String realmGet$componentName() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.componentNameIndex);
  }

  @Override
  public long realmGet$dateCreated() {
    proxyState.realm.checkIfValid();
    // dateCreated is a required column, so getLong always finds a value here, and no null check is
    // needed.
    return proxyState.row.getLong(columnInfo.dateCreatedIndex);
  }

  @Override
  public String realmGet$displayName() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.displayNameIndex);
  }

  @Override
  public String realmGet$groupName() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.groupNameIndex);
  }

  @Override
  public int realmGet$id() {
    proxyState.realm.checkIfValid();
    // The column is stored as a long; values outside int range are truncated by this cast.
    return (int) proxyState.row.getLong(columnInfo.idIndex);
  }

  @Override
  public boolean realmGet$read() {
    proxyState.realm.checkIfValid();
    // The read column is required, so a boolean is always present; a new row holds whatever
    // default the table gives it.
    return proxyState.row.getBoolean(columnInfo.readIndex);
  }

  @Override
  public String realmGet$sourceName() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.sourceNameIndex);
  }

  @Override
  public String realmGet$sourceUserAvatar() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.sourceUserAvatarIndex);
  }

  @Override
  public String realmGet$type() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.typeIndex);
  }

  @Override
  public String realmGet$url() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.urlIndex);
  }

  @Override
  public void realmSet$accountName(String value) {
    // While the object is still being constructed, only default values may be written
    if (proxyState.underConstruction) {
      // During construction, writes that are not default values are dropped silently.
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      // The row is cached once so that both branches below use the same table and row index.
      final Row row = proxyState.row;
      if (value == null) {
        // Writes through the table with the row index so the value is stored as a default.
        row.getTable().setNull(columnInfo.accountNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.accountNameIndex, row.getIndex(), value, true);
      }
    } else {
      // Here the realm check runs before the write, unlike the construction branch, which writes
      // through the table without checking.
      proxyState.realm.checkIfValid();
      if (value == null) {
        // A null goes through a separate clear call rather than the string write.
        proxyState.row.setNull(columnInfo.accountNameIndex);
      } else {
        proxyState.row.setString(columnInfo.accountNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$componentName(String value) {
    // Same three-way split as realmSet$accountName: the write is dropped, written as a default, or
    // written to the row after a realm check.
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.componentNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.componentNameIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.componentNameIndex);
      } else {
        proxyState.row.setString(columnInfo.componentNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$dateCreated(long value) {
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Primitive fields have no null path, so only the value write is needed.
      row.getTable().setLong(columnInfo.dateCreatedIndex, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      // The full long is stored unchanged; only id is narrowed, in its getter, not here.
      proxyState.row.setLong(columnInfo.dateCreatedIndex, value);
    }
  }

  @Override
  public void realmSet$displayName(String value) {
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.displayNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.displayNameIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.displayNameIndex);
      } else {
        proxyState.row.setString(columnInfo.displayNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$groupName(String value) {
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.groupNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.groupNameIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.groupNameIndex);
      } else {
        proxyState.row.setString(columnInfo.groupNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$id(int value) {
    // The primary key is fixed once the object exists; during construction the call is accepted
    // but writes nothing.
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      // The realm check runs first, so on a closed or wrong-thread realm that error is thrown
      // instead of this one.
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$read(boolean value) {
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Example: during construction with acceptDefaultValue true, realmSet$read(true) stores true
      // at readIndex of this row, flagged as a default. With the flag false, the call returns
      // before this line and read keeps its prior value.
      row.getTable().setBoolean(columnInfo.readIndex, row.getIndex(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.readIndex, value);
    }
  }

  @Override
  public void realmSet$sourceName(String value) {
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        // During construction a null sourceName is stored as a default null, so the column is
        // explicitly null rather than left untouched.
        row.getTable().setNull(columnInfo.sourceNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.sourceNameIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.sourceNameIndex);
      } else {
        proxyState.row.setString(columnInfo.sourceNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$sourceUserAvatar(String value) {
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.sourceUserAvatarIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.sourceUserAvatarIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        // Clearing the avatar makes realmGet$sourceUserAvatar return null, and toString then
        // prints it as the literal text null.
        proxyState.row.setNull(columnInfo.sourceUserAvatarIndex);
      } else {
        proxyState.row.setString(columnInfo.sourceUserAvatarIndex, value);
      }
    }
  }

  @Override
  public void realmSet$type(String value) {
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.typeIndex);
      } else {
        proxyState.row.setString(columnInfo.typeIndex, value);
      }
    }
  }

  @Override
  public void realmSet$url(String value) {
    // Example: after construction, realmSet$url(null) passes the realm check and clears urlIndex,
    // and toString then ends with {url:null}].
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.realm.checkIfValid();
      if (value == null) {
        proxyState.row.setNull(columnInfo.urlIndex);
      } else {
        proxyState.row.setString(columnInfo.urlIndex, value);
      }
    }
  }

  @Override
  public String toString() {
    // Checked first because the getters below would fail on a deleted or unbound object.
    if (!RealmObject.isValid(this)) {
      // This is returned without reading any column, so it is also what a deleted object prints.
      return "Invalid object";
    }
    // For id 5, dateCreated 100 and read false, the pieces appended here read
    // 5},{dateCreated:100},{read:false},{displayName: which leaves the displayName label open for
    // the next call to fill.
    StringBuilder stringBuilder = AppUtils.newBuilderFrom("Notification = proxy[", "{id:")
      .append(realmGet$id()).append("}")
      .append(",")
      .append("{dateCreated:").append(realmGet$dateCreated()).append("}")
      .append(",")
      .append("{read:").append(realmGet$read()).append("}")
      .append(",")
      .append("{displayName:");
    // Each call appends a value and then opens the label of the next field, so the calls must stay
    // in field order.
    AppUtils.appendFour(stringBuilder, realmGet$displayName() != null ? realmGet$displayName() : "null", "}", ",", "{type:");
    AppUtils.appendFour(stringBuilder, realmGet$type() != null ? realmGet$type() : "null", "}", ",", "{accountName:");
    AppUtils.appendFour(stringBuilder, realmGet$accountName() != null ? realmGet$accountName() : "null", "}", ",", "{groupName:");
    AppUtils.appendFour(stringBuilder, realmGet$groupName() != null ? realmGet$groupName() : "null", "}", ",", "{componentName:");
    AppUtils.appendFour(stringBuilder, realmGet$componentName() != null ? realmGet$componentName() : "null", "}", ",", "{sourceName:");
    AppUtils.appendFour(stringBuilder, realmGet$sourceName() != null ? realmGet$sourceName() : "null", "}", ",", "{sourceUserAvatar:");
    AppUtils.appendFour(stringBuilder, realmGet$sourceUserAvatar() != null ? realmGet$sourceUserAvatar() : "null", "}", ",", "{url:");
    // Closes the last field and the whole proxy bracket.
    return AppUtils.appendThree(stringBuilder, realmGet$url() != null ? realmGet$url() : "null", "}", "]");
  }

}
