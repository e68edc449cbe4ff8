/*
 * Binds the Chat model to a row of a Realm table, so that each getter and setter reads or writes
 * that row through the column indices held in ChatColumnInfo. An instance takes its Realm, row,
 * column info and flags from the thread-local object context. realm$injectObjectContext copies
 * them into a ProxyState, and the constructor then marks construction finished, so the context
 * must be filled before any instance is built. copyOrUpdate turns a Chat into a managed object: it
 * either writes the fields over an existing row found by id or builds a new row, and it records
 * each result in a caller-supplied cache. expectedObjectSchemaInfo describes the four persisted
 * columns, and equals and hashCode identify an object by Realm path, table name and row index.
 */
package app.realm;

import com.dalvivel.android.model.Chat;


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
import io.realm.internal.NativeContext;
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

public class ChatProxy extends Chat
  implements RealmObjectProxy, io.realm.com_dalvivel_android_model_ChatRealmProxyInterface {

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    this.columnInfo = (ChatColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<Chat>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  /**
   * Schema for the "Chat" table, built once when the class loads: four persisted columns and no
   * computed ones.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  static {
    long[] persistedProperties = new long[4];
    long[] computedProperties = new long[0];
    RealmFieldType stringType = RealmFieldType.STRING;
    // Only the id column passes true for both trailing flags, and realmSet$id treats id as the
    // primary key. The string columns pass false to convertFromRealmFieldType, while dateCreated
    // and changeable pass true.
    persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.convertFromRealmFieldType(stringType, false), true, true);
    persistedProperties[1] = Property.nativeCreatePersistedProperty("name", Property.convertFromRealmFieldType(stringType, false), false, false);
    persistedProperties[2] = Property.nativeCreatePersistedProperty("dateCreated", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
    persistedProperties[3] = Property.nativeCreatePersistedProperty("changeable", Property.convertFromRealmFieldType(RealmFieldType.BOOLEAN, true), false, false);
    OsObjectSchemaInfo info = new OsObjectSchemaInfo("Chat");
    OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
    expectedObjectSchemaInfo = info;
  }

  /**
   * Column indices for this object's table, set by realm$injectObjectContext and read by every
   * accessor.
   */
  public ChatColumnInfo columnInfo;
  /**
   * Stays null until realm$injectObjectContext runs. Every accessor, equals and hashCode
   * dereference it.
   */
  public ProxyState<Chat> proxyState;


  /**
   * proxyState is only set here if realm$injectObjectContext has already run, because the constructor
   * dereferences it directly.
   */
  public ChatProxy() {
    // From here on the setters stop taking the default-value path and write through the row with a
    // validity check.
    proxyState.setConstructionFinished();
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$changeable() {
    // Fails before the read if the owning Realm can no longer be used.
    proxyState.realm.checkIfValid();
    return (boolean) proxyState.row.getBoolean(columnInfo.changeableIndex);
  }

  @Override
  public void realmSet$changeable(boolean value) {
    // While under construction, incoming values come from Chat's own initializers. They are
    // dropped unless the context allowed default values, and copyOrUpdate sets acceptDefaultValue
    // to false, so those initializers cannot overwrite an existing row.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }

      final Row row = proxyState.row;
      // The final true marks this as a default-value write, done on the table by row index because
      // the row is not yet fully wrapped.
      row.getTable().setBoolean(columnInfo.changeableIndex, row.getIndex(), value, true);
      return;
    }

    // Normal write after construction, checked like the getters.
    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.changeableIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$dateCreated() {
    proxyState.realm.checkIfValid();
    return (long) proxyState.row.getLong(columnInfo.dateCreatedIndex);
  }

  @Override
  public void realmSet$dateCreated(long value) {
    // Same construction rule as the other setters: under construction the value is written as a
    // default only when acceptDefaultValue is set.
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
  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // The primary key may only be written while the object is being constructed
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      // On a finished object the validity check runs first and then the exception is thrown.
      // During construction the call does nothing, so id keeps whatever the row already holds.
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }

      final Row row = proxyState.row;
      // A null name clears the cell instead of storing a string, both during construction and
      // afterwards.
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
   * Returns a managed Chat for the given object. An object already managed by this Realm file is
   * returned unchanged, and one from another thread is rejected. A cache hit returns the earlier
   * copy. With update set, an existing row with the same id gets all fields overwritten;
   * otherwise, or when no such row exists, a new row is built.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Chat copyOrUpdate(Realm realm, ChatColumnInfo columnInfo, Chat chat, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    ImportFlag checkSameValues = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
    if (chat instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) chat;
      if (proxy.realmGet$proxyState().realm != null) {
        final BaseRealm objRealm = proxy.realmGet$proxyState().realm;
        // Managed objects cannot cross threads, so one held by a Realm on another thread raises
        // IllegalArgumentException.
        if (objRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same canonical path means the same Realm file, so the object is already stored there and
        // needs no copy.
        if (objRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return chat;
        }
      }
    }
    ThreadLocal<?> localContext = BaseRealm.objectContext;
    final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) localContext.get();
    // The cache maps source objects to their managed copies, so the same source object reached
    // twice yields one copy.
    RealmObjectProxy cachedRealmObject = cache.get(chat);
    if (cachedRealmObject != null) {
      return (Chat) cachedRealmObject;
    }

    ChatProxy realmObjectCopy = null;
    if (update) {
      Table table = realm.schema.getTable(Chat.class);
      long pkColumnIndex = columnInfo.idIndex;
      String value = chat.realmGet$id();
      long rowIndex;
      // A null id is looked up with findFirstNull, since the string search takes a value.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      // No row holds this id, so control falls through to the branch that creates a new row.
      if (rowIndex == Table.NO_MATCH) {
        update = false;
      } else {
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          List<String> excludeFields = Collections.emptyList();
          threadContext.realm = realm;
          threadContext.row = row;
          threadContext.columnInfo = columnInfo;
          // Keeps Chat's field initializers from overwriting the existing row's values while the
          // proxy is built.
          threadContext.acceptDefaultValue = false;
          threadContext.excludeFields = excludeFields;
          realmObjectCopy = new ChatProxy();
          // The proxy is cached before its fields are written.
          cache.put(chat, realmObjectCopy);
        } finally {
          // Cleared in finally so a stale row or Realm cannot leak into the next object built on
          // this thread, even if construction throws.
          threadContext.clear();
        }
      }
    }

    Chat result;
    if (update) {
      // Write all fields onto the existing row
      Table table = realm.schema.getTable(Chat.class);
      long maxColumnIndex = columnInfo.maxColumnIndex;
      long sharedRealmPtr = table.sharedRealm.getNativePtr();
      long tablePtr = table.nativePtr;
      // Sized to maxColumnIndex + 1 so every column index has a slot. For example, a largest index
      // of 3 gives 4 slots.
      long builderPointer = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
      // With CHECK_SAME_VALUES_BEFORE_SET in flags, the native write is asked to skip columns
      // whose stored value already matches.
      boolean ignoreSameValues = flags.contains(checkSameValues);
      long idIndex = columnInfo.idIndex;
      String id = chat.realmGet$id();
      if (id == null) {
        OsObjectBuilder.nativeAddNull(builderPointer, idIndex);
      } else {
        OsObjectBuilder.nativeAddString(builderPointer, idIndex, id);
      }
      long nameIndex = columnInfo.nameIndex;
      String name = chat.realmGet$name();
      if (name == null) {
        OsObjectBuilder.nativeAddNull(builderPointer, nameIndex);
      } else {
        OsObjectBuilder.nativeAddString(builderPointer, nameIndex, name);
      }
      long dateCreatedIndex = columnInfo.dateCreatedIndex;
      Long dateCreated = chat.realmGet$dateCreated();
      if (dateCreated == null) {
        OsObjectBuilder.nativeAddNull(builderPointer, dateCreatedIndex);
      } else {
        OsObjectBuilder.nativeAddInteger(builderPointer, dateCreatedIndex, dateCreated);
      }
      long changeableIndex = columnInfo.changeableIndex;
      Boolean changeable = chat.realmGet$changeable();
      if (changeable == null) {
        OsObjectBuilder.nativeAddNull(builderPointer, changeableIndex);
      } else {
        OsObjectBuilder.nativeAddBoolean(builderPointer, changeableIndex, changeable);
      }
      try {
        // The true argument requests create-or-update, so the row matching the id is overwritten.
        // The builder is destroyed in finally to release its native memory even if the write
        // fails.
        OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPointer, true, ignoreSameValues);
      } finally {
        OsObjectBuilder.nativeDestroyBuilder(builderPointer);
      }
      // The proxy built during lookup is already bound to the row just written.
      result = realmObjectCopy;
    } else {
      // Looked up again because this branch is also reached when update was requested but no row
      // matched.
      RealmObjectProxy cachedCopy = cache.get(chat);
      if (cachedCopy != null) {
        result = (Chat) cachedCopy;
      } else {
        // Create a new row and wrap it in a proxy
        Table table = realm.schema.getTable(Chat.class);
        long maxColumnIndex = columnInfo.maxColumnIndex;
        OsSharedRealm sharedRealm = table.sharedRealm;
        long sharedRealmPtr = sharedRealm.getNativePtr();
        long tablePtr = table.nativePtr;
        long builderPointer = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
        NativeContext context = sharedRealm.context;
        flags.contains(checkSameValues);
        long idIndex = columnInfo.idIndex;
        String id = chat.realmGet$id();
        if (id == null) {
          OsObjectBuilder.nativeAddNull(builderPointer, idIndex);
        } else {
          OsObjectBuilder.nativeAddString(builderPointer, idIndex, id);
        }
        long nameIndex = columnInfo.nameIndex;
        String name = chat.realmGet$name();
        if (name == null) {
          OsObjectBuilder.nativeAddNull(builderPointer, nameIndex);
        } else {
          OsObjectBuilder.nativeAddString(builderPointer, nameIndex, name);
        }
        long dateCreatedIndex = columnInfo.dateCreatedIndex;
        Long dateCreated = chat.realmGet$dateCreated();
        if (dateCreated == null) {
          OsObjectBuilder.nativeAddNull(builderPointer, dateCreatedIndex);
        } else {
          OsObjectBuilder.nativeAddInteger(builderPointer, dateCreatedIndex, dateCreated);
        }
        long changeableIndex = columnInfo.changeableIndex;
        Boolean changeable = chat.realmGet$changeable();
        if (changeable == null) {
          OsObjectBuilder.nativeAddNull(builderPointer, changeableIndex);
        } else {
          OsObjectBuilder.nativeAddBoolean(builderPointer, changeableIndex, changeable);
        }
        UncheckedRow row;
        try {
          // Both false arguments build a new row without update semantics. The returned native
          // pointer is wrapped as an UncheckedRow for the proxy.
          long rowPointer = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPointer,
                  false, false);
          row = new UncheckedRow(context, table, rowPointer);
        } finally {
          OsObjectBuilder.nativeDestroyBuilder(builderPointer);
        }
        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) localContext.get();
        RealmSchema schema = realm.schema;
        // Checked before column info is read from the schema's index map, which then feeds the new
        // proxy's context.
        schema.checkColumnInfo();
        ColumnInfo chatColumnInfo = schema.columnIndices.getColumnInfo(Chat.class);
        List<String> excludeFields = Collections.emptyList();
        newContext.realm = realm;
        newContext.row = row;
        newContext.columnInfo = chatColumnInfo;
        newContext.acceptDefaultValue = false;
        newContext.excludeFields = excludeFields;
        // The proxy binds to the new row, and acceptDefaultValue is false so Chat's initializers
        // do not replace the copied values.
        result = new ChatProxy();
        newContext.clear();
        ((Map) cache).put(chat, result);
      }
    }
    return result;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public String toString() {
    // A deleted or closed object is shown only as "Invalid object", so no getter runs against it.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Chat = proxy[");
    stringBuilder.append("{id:");
    // Null strings print as the word null. dateCreated and changeable print as primitives.
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dateCreated:");
    stringBuilder.append(realmGet$dateCreated());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{changeable:");
    stringBuilder.append(realmGet$changeable());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Built from Realm path, table name and row index, the same three values equals compares, so
    // equal proxies hash alike.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit row index is folded into 32 bits by XOR of its halves. For example, index 5
    // contributes 5, and index 2^32 contributes 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Requires the exact proxy class, so a plain Chat or a subclass is never equal to a proxy.
    if (ChatProxy.class != o.getClass()) return false;

    ChatProxy aChat = (ChatProxy)o;

    String path = proxyState.realm.configuration.canonicalPath;
    String otherPath = aChat.proxyState.realm.configuration.canonicalPath;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aChat.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same file, table and row index means both proxies point at the same stored object.
    if (proxyState.row.getIndex() != aChat.proxyState.row.getIndex()) return false;

    return true;
  }

  /**
   * Holds the index of each Chat column in the table, resolved by name from the schema.
   */
  public static final class ChatColumnInfo extends ColumnInfo {
    public long idIndex;
    public long nameIndex;
    public long dateCreatedIndex;
    public long changeableIndex;
    public long maxColumnIndex;

    public ChatColumnInfo(OsSchemaInfo schemaInfo) {
      // Sized for four columns and created mutable so copy can later overwrite the indices.
      super(4, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Chat");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.dateCreatedIndex = addColumnDetails("dateCreated", "dateCreated", objectSchemaInfo);
      this.changeableIndex = addColumnDetails("changeable", "changeable", objectSchemaInfo);
      // Used by copyOrUpdate to size each native object builder.
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    public final void copy(ColumnInfo src, ColumnInfo columnInfo) {
      // Both arguments must be ChatColumnInfo, or the casts throw ClassCastException. Every index,
      // including maxColumnIndex, is replaced with the source's value.
      final ChatColumnInfo src1 = (ChatColumnInfo) src;
      final ChatColumnInfo dst = (ChatColumnInfo) columnInfo;
      dst.idIndex = src1.idIndex;
      dst.nameIndex = src1.nameIndex;
      dst.dateCreatedIndex = src1.dateCreatedIndex;
      dst.changeableIndex = src1.changeableIndex;
      dst.maxColumnIndex = src1.maxColumnIndex;
    }
  }
}
