/*
 * Maps an Account model onto a Realm table row. A nested column-info class finds the column index
 * of each of the seven fields in the schema, and the proxy's getters and setters read and write
 * the row at those indices through a ProxyState. copyOrUpdate turns a plain Account into a managed
 * one: it returns objects already in the same Realm unchanged, reuses proxies from the import
 * cache, and either writes into the row whose id matches or inserts a new row, both through a
 * native object builder. Each proxy takes its realm, row and column info from the thread-local
 * object context, which callers fill before construction and clear afterward.
 */
package app.realm;

import com.dalvivel.android.model.Account;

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
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for {@link Account}: reads and writes the model's fields through the managed row.
 */
public class AccountProxy extends com.dalvivel.android.model.Account
  implements RealmObjectProxy, i.c.AccountRealmProxyInterface
{

  /**
   * Built once when the class loads. It describes the seven persisted properties, and their flags,
   * that the Account table is expected to have.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Filled in by realm$injectObjectContext from the object context. Every getter and setter looks
   * up its column index here, so it must be set before any field access.
   */
  public AccountProxy.AccountColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags for this object. It is null until
   * realm$injectObjectContext runs; after that, later inject calls return early.
   */
  public ProxyState<com.dalvivel.android.model.Account> proxyState;

  /**
   * Ends the construction phase that the setters test through underConstruction, so later setter
   * calls check validity and write straight to the row.
   */
  public AccountProxy()
    {
      proxyState.setConstructionFinished();
    }


  /**
   * Caches the column index of each Account field for one schema, so the accessors never look
   * columns up by name.
   */
  public static final class AccountColumnInfo extends ColumnInfo
    {
      // Value taken from the object schema; one more than it is the builder capacity.
      public long maxColumnIndex;
      public long idIndex;
      public long friendlyNameIndex;
      public long nameIndex;
      public long domainIndex;
      public long logoUrlIndex;
      public long backgroundColorIndex;
      public long textColorIndex;


      /**
       * Looks up the "Account" object schema and registers each field under the same Java and
       * schema name. The 7 passed to the base matches the seven addColumnDetails calls below.
       */
      public AccountColumnInfo(OsSchemaInfo schemaInfo)
        {
          super(7, true);
          final OsObjectSchemaInfo objectSchemaInfo;
          objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Account");
          this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
          this.friendlyNameIndex = this.addColumnDetails("friendlyName", "friendlyName", objectSchemaInfo);
          this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
          this.domainIndex = this.addColumnDetails("domain", "domain", objectSchemaInfo);
          this.logoUrlIndex = this.addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
          this.backgroundColorIndex = this.addColumnDetails("backgroundColor", "backgroundColor", objectSchemaInfo);
          this.textColorIndex = this.addColumnDetails("textColor", "textColor", objectSchemaInfo);
          // Read after the columns are registered. copyOrUpdate uses it to size its native
          // builders.
          this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }


      /**
       * Overwrites every index in dst with the one in src, maxColumnIndex included. Both arguments
       * must be AccountColumnInfo, or the casts throw ClassCastException.
       */
      @Override
      public final void copy(final ColumnInfo rawSrc, final ColumnInfo rawDst)
        {
          final AccountProxy.AccountColumnInfo src = (AccountProxy.AccountColumnInfo) rawSrc;
          final AccountProxy.AccountColumnInfo dst =
              (AccountProxy.AccountColumnInfo) rawDst;
          dst.idIndex = src.idIndex;
          dst.friendlyNameIndex = src.friendlyNameIndex;
          dst.nameIndex = src.nameIndex;
          dst.domainIndex = src.domainIndex;
          dst.logoUrlIndex = src.logoUrlIndex;
          dst.backgroundColorIndex = src.backgroundColorIndex;
          dst.textColorIndex = src.textColorIndex;
          dst.maxColumnIndex = src.maxColumnIndex;
        }

    }

  /**
   * Copies an unmanaged Account into the Realm, or, when update is set and a row with the same id
   * exists, writes the values into that row.
   */
  public static Account copyOrUpdate(Realm realm, AccountColumnInfo columnInfo, Account object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
      // Only the update path reads this flag, to decide whether the native update may skip values
      // equal to those the row already holds.
      ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
      // For an object that is already a managed proxy, there are two early exits: one from another
      // thread throws, and one from the same file is returned unchanged. A managed object from
      // another file on the same thread falls through and is copied.
      if (object instanceof RealmObjectProxy)
        {
          RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
          if (realmObjectProxy.realmGet$proxyState().realm != null)
            {
              final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
              if (otherRealm.threadId != realm.threadId)
                throw new IllegalArgumentException(
                  "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
              // Canonical paths are compared so that two Realm instances opened on the same file
              // count as one, and no duplicate row is made.
              if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))
                return object;
            }
        }
      final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
      // The cache maps each source object to the proxy made for it during one import. A source
      // object met again resolves to that proxy and no second row is written.
      RealmObjectProxy cachedProxy = cache.get(object);
      if (cachedProxy != null)
        return (Account) cachedProxy;
      AccountProxy existingProxy = null;
      if (update)
        {
          Table table = realm.schema.getTable(Account.class);
          // Looks the row up by primary key. -1 means no row has this id, so update is switched
          // off and the insert branch below creates a new row instead.
          long rowIndex = table.findFirstLong(columnInfo.idIndex, object.realmGet$id());
          if (rowIndex == -1L)
            {
              update = false;
            } else
            {
              try
                {
                  UncheckedRow row = table.getUncheckedRow(rowIndex);
                  List<String> excludeFields = Collections.emptyList();
                  // The context is filled just before the proxy is built, so that
                  // realm$injectObjectContext can read the found row and column info.
                  // acceptDefaultValue false makes setters called during construction return
                  // without writing.
                  objectContext.realm = realm;
                  objectContext.row = row;
                  objectContext.columnInfo = columnInfo;
                  objectContext.acceptDefaultValue = false;
                  objectContext.excludeFields = excludeFields;
                  existingProxy = new AccountProxy();
                  cache.put(object, existingProxy);
                } finally
                {
                  // Runs in finally, so the thread-local context is cleared even if constructing
                  // the proxy throws, and a stale row cannot bind to the next proxy made on this
                  // thread.
                  objectContext.clear();
                }
            }
        }
      Account result;
      if (update)
        {
          // Write all values into the existing row.
          Table table = realm.schema.getTable(Account.class);
          long maxColumnIndex = columnInfo.maxColumnIndex;
          long sharedRealmPtr = table.sharedRealm.getNativePtr();
          long tablePtr = table.nativePtr;
          // The builder holds one slot per column index. For example, if maxColumnIndex is 6, it
          // is created with 7 slots for indices 0 to 6.
          long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
          boolean ignoreSameValues = flags.contains(checkSameValuesFlag);
          long idIndex = columnInfo.idIndex;
          // Each field is added as null when its value is null and as its typed value otherwise.
          // The same pattern repeats for all seven fields in both branches.
          Integer id = object.realmGet$id();
          if (id == null)
            {
              OsObjectBuilder.nativeAddNull(builderPtr, idIndex);
            } else
            {
              OsObjectBuilder.nativeAddInteger(builderPtr, idIndex, id.intValue());
            }
          long friendlyNameIndex = columnInfo.friendlyNameIndex;
          String friendlyName = object.realmGet$friendlyName();
          if (friendlyName == null)
            {
              OsObjectBuilder.nativeAddNull(builderPtr, friendlyNameIndex);
            } else
            {
              OsObjectBuilder.nativeAddString(builderPtr, friendlyNameIndex, friendlyName);
            }
          long nameIndex = columnInfo.nameIndex;
          String name = object.realmGet$name();
          if (name == null)
            {
              OsObjectBuilder.nativeAddNull(builderPtr, nameIndex);
            } else
            {
              OsObjectBuilder.nativeAddString(builderPtr, nameIndex, name);
            }
          long domainIndex = columnInfo.domainIndex;
          String domain = object.realmGet$domain();
          if (domain == null)
            {
              OsObjectBuilder.nativeAddNull(builderPtr, domainIndex);
            } else
            {
              OsObjectBuilder.nativeAddString(builderPtr, domainIndex, domain);
            }
          long logoUrlIndex = columnInfo.logoUrlIndex;
          String logoUrl = object.realmGet$logoUrl();
          if (logoUrl == null)
            {
              OsObjectBuilder.nativeAddNull(builderPtr, logoUrlIndex);
            } else
            {
              OsObjectBuilder.nativeAddString(builderPtr, logoUrlIndex, logoUrl);
            }
          long backgroundColorIndex = columnInfo.backgroundColorIndex;
          Integer backgroundColor = object.realmGet$backgroundColor();
          if (backgroundColor == null)
            {
              OsObjectBuilder.nativeAddNull(builderPtr, backgroundColorIndex);
            } else
            {
              OsObjectBuilder.nativeAddInteger(builderPtr, backgroundColorIndex, backgroundColor.intValue());
            }
          long textColorIndex = columnInfo.textColorIndex;
          Integer textColor = object.realmGet$textColor();
          if (textColor == null)
            {
              OsObjectBuilder.nativeAddNull(builderPtr, textColorIndex);
            } else
            {
              OsObjectBuilder.nativeAddInteger(builderPtr, textColorIndex, textColor.intValue());
            }
          try
            {
              // true asks the native side to update the row matching the primary key, not insert
              // one. The builder is destroyed in finally, so its native memory is freed whether
              // the call succeeds or throws.
              OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, true, ignoreSameValues);
            } finally
            {
              OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
          // Returns the proxy built earlier for the found row. That proxy reads live from the row,
          // so it now shows the values just written.
          result = existingProxy;
        } else
        {
          // Checks the cache again before inserting, so an object already mapped yields its proxy
          // rather than a second row.
          RealmObjectProxy cachedCopy = cache.get(object);
          if (cachedCopy != null)
            {
              result = (Account) cachedCopy;
            } else
            {
              // Create a new row and return a managed proxy for it.
              Table table = realm.schema.getTable(Account.class);
              long maxColumnIndex = columnInfo.maxColumnIndex;
              OsSharedRealm sharedRealm = table.sharedRealm;
              long sharedRealmPtr = sharedRealm.getNativePtr();
              long tablePtr = table.nativePtr;
              // Sized the same way as on the update path: maxColumnIndex plus one slots.
              long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
              NativeContext nativeContext = sharedRealm.context;
              flags.contains(checkSameValuesFlag);
              long idIndex = columnInfo.idIndex;
              Integer id = object.realmGet$id();
              if (id == null)
                {
                  OsObjectBuilder.nativeAddNull(builderPtr, idIndex);
                } else
                {
                  OsObjectBuilder.nativeAddInteger(builderPtr, idIndex, id.intValue());
                }
              long friendlyNameIndex = columnInfo.friendlyNameIndex;
              String friendlyName = object.realmGet$friendlyName();
              if (friendlyName == null)
                {
                  OsObjectBuilder.nativeAddNull(builderPtr, friendlyNameIndex);
                } else
                {
                  OsObjectBuilder.nativeAddString(builderPtr, friendlyNameIndex, friendlyName);
                }
              long nameIndex = columnInfo.nameIndex;
              String name = object.realmGet$name();
              if (name == null)
                {
                  OsObjectBuilder.nativeAddNull(builderPtr, nameIndex);
                } else
                {
                  OsObjectBuilder.nativeAddString(builderPtr, nameIndex, name);
                }
              long domainIndex = columnInfo.domainIndex;
              String domain = object.realmGet$domain();
              if (domain == null)
                {
                  OsObjectBuilder.nativeAddNull(builderPtr, domainIndex);
                } else
                {
                  OsObjectBuilder.nativeAddString(builderPtr, domainIndex, domain);
                }
              long logoUrlIndex = columnInfo.logoUrlIndex;
              String logoUrl = object.realmGet$logoUrl();
              if (logoUrl == null)
                {
                  OsObjectBuilder.nativeAddNull(builderPtr, logoUrlIndex);
                } else
                {
                  OsObjectBuilder.nativeAddString(builderPtr, logoUrlIndex, logoUrl);
                }
              long backgroundColorIndex = columnInfo.backgroundColorIndex;
              Integer backgroundColor = object.realmGet$backgroundColor();
              if (backgroundColor == null)
                {
                  OsObjectBuilder.nativeAddNull(builderPtr, backgroundColorIndex);
                } else
                {
                  OsObjectBuilder.nativeAddInteger(builderPtr, backgroundColorIndex, backgroundColor.intValue());
                }
              long textColorIndex = columnInfo.textColorIndex;
              Integer textColor = object.realmGet$textColor();
              if (textColor == null)
                {
                  OsObjectBuilder.nativeAddNull(builderPtr, textColorIndex);
                } else
                {
                  OsObjectBuilder.nativeAddInteger(builderPtr, textColorIndex, textColor.intValue());
                }
              UncheckedRow row;
              try
                {
                  // false, false inserts without updating an existing row and without same-value
                  // checks. The native call returns a row pointer, which is wrapped in an
                  // UncheckedRow bound to this table.
                  long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr,
                    false, false);
                  row = new UncheckedRow(nativeContext, table, rowPtr);
                } finally
                {
                  OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
              final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
              RealmSchema schema = realm.schema;
              schema.checkColumnInfo();
              // The new proxy gets its column info from the realm's schema, not from the
              // columnInfo argument used to fill the builder.
              ColumnInfo newColumnInfo = schema.columnIndices.getColumnInfo(Account.class);
              List<String> excludeFields = Collections.emptyList();
              newObjectContext.realm = realm;
              newObjectContext.row = row;
              newObjectContext.columnInfo = newColumnInfo;
              newObjectContext.acceptDefaultValue = false;
              newObjectContext.excludeFields = excludeFields;
              AccountProxy newProxy = new AccountProxy();
              // The context is cleared once the proxy exists, and the proxy is cached so later
              // references to the same source object reuse it.
              newObjectContext.clear();
              cache.put(object, newProxy);
              result = newProxy;
            }
        }
      return result;
    }


  @Override
  public ProxyState<?> realmGet$proxyState()
    {
      return this.proxyState;
    }

  @Override
  public void realm$injectObjectContext()
    {
      // Returns early when state already exists, so repeated calls keep the first realm and row
      // binding.
      if (this.proxyState != null)
        return;
      final BaseRealm.RealmObjectContext objectContext =
        BaseRealm.objectContext.get();
      // The cast requires the context to carry AccountColumnInfo. Any other ColumnInfo type throws
      // ClassCastException here.
      this.columnInfo = (AccountProxy.AccountColumnInfo) objectContext.columnInfo;
      this.proxyState = new ProxyState<com.dalvivel.android.model.Account>(this);
      this.proxyState.realm = objectContext.realm;
      this.proxyState.row = objectContext.row;
      this.proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
      this.proxyState.excludeFields = objectContext.excludeFields;
    }

  /**
   * Each getter first calls checkIfValid on the realm, then reads the live row. Integers are
   * stored as long and narrowed with (int), so a stored 4294967297 would read back as 1.
   */
  @Override
  public int realmGet$backgroundColor()
    {
      this.proxyState.realm.checkIfValid();
      return (int) this.proxyState.row.getLong(
          this.columnInfo.backgroundColorIndex);
    }

      /**
       * Returns the stored string as is. The schema marks this column as optional, so it can
       * return null.
       */
      @Override
    public String realmGet$domain()
    {
        this.proxyState.realm.checkIfValid();
    return this.proxyState.row.getString(
          this.columnInfo.domainIndex);
  }

  /**
   * Like the other string getters, this reads the row on each call and does not cache; null is
   * possible because the column is optional.
   */
  @Override
  public String realmGet$friendlyName()
    {
      this.proxyState.realm.checkIfValid();
      return this.proxyState.row.getString(
          this.columnInfo.friendlyNameIndex);
    }

  /**
   * Reads the primary key column. Its value comes from the builder when the row is made, since
   * realmSet$id never writes it.
   */
  @Override
  public int realmGet$id()
    {
      this.proxyState.realm.checkIfValid();
      return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

  /**
   * Reads the optional logoUrl column live from the row, so it returns null when no value is
   * stored.
   */
  @Override
  public String realmGet$logoUrl()
    {
      this.proxyState.realm.checkIfValid();
      return this.proxyState.row.getString(
          this.columnInfo.logoUrlIndex);
    }

  /**
   * Reads the optional name column live from the row, so it returns null when no value is stored.
   */
  @Override
  public String realmGet$name()
    {
      this.proxyState.realm.checkIfValid();
      return this.proxyState.row.getString(this.columnInfo.nameIndex);
    }

  /**
   * Reads the required textColor column as a long and narrows it to int, as backgroundColor does.
   */
  @Override
  public int realmGet$textColor()
    {
      this.proxyState.realm.checkIfValid();
      return (int) this.proxyState.row.getLong(
          this.columnInfo.textColorIndex);
    }

  @Override
  public void realmSet$backgroundColor(int value)
    {
      // In this branch, when acceptDefaultValue is false the new value is dropped silently and no exception is
      // raised.
      if (this.proxyState.underConstruction)
        {
          if (!this.proxyState.acceptDefaultValue)
            return;
          Row realmRow = this.proxyState.row;
          // During construction the write goes through the table, by column index and row index.
          // The trailing true marks it as a default value.
          realmRow.getTable().setLong(
            this.columnInfo.backgroundColorIndex, realmRow.getIndex(), value, true);
        } else
        {
          // Once construction has finished, the setter checks validity and then writes directly to
          // the bound row.
          this.proxyState.realm.checkIfValid();
          this.proxyState.row.setLong(
            this.columnInfo.backgroundColorIndex, value);
        }
    }

  /**
   * Null is written with setNull and any other value with setString. The construction-phase and
   * normal branches follow the same rules as the other string setters.
   */
  @Override
  public void realmSet$domain(String value)
    {
      if (this.proxyState.underConstruction)
        {
          if (!this.proxyState.acceptDefaultValue)
            return;
          Row realmRow = this.proxyState.row;
          if (value == null)
            {
              realmRow.getTable().setNull(
                this.columnInfo.domainIndex, realmRow.getIndex(), true);
            } else
            {
              realmRow.getTable().setString(
                this.columnInfo.domainIndex, realmRow.getIndex(), value, true);
            }
        } else
        {
          this.proxyState.realm.checkIfValid();
          if (value == null)
            {
              this.proxyState.row.setNull(
                this.columnInfo.domainIndex);
            } else
            {
              this.proxyState.row.setString(
                this.columnInfo.domainIndex, value);
            }
        }
    }

  /**
   * Same two-phase logic as realmSet$domain, applied to the friendlyName column.
   */
  @Override
  public void realmSet$friendlyName(String value)
    {
      if (this.proxyState.underConstruction)
        {
          if (!this.proxyState.acceptDefaultValue)
            return;
          Row realmRow = this.proxyState.row;
          if (value == null)
            {
              realmRow.getTable().setNull(
                this.columnInfo.friendlyNameIndex, realmRow.getIndex(), true);
            } else
            {
              realmRow.getTable().setString(
                this.columnInfo.friendlyNameIndex, realmRow.getIndex(), value, true);
            }
        } else
        {
          this.proxyState.realm.checkIfValid();
          if (value == null)
            {
              this.proxyState.row.setNull(
                this.columnInfo.friendlyNameIndex);
            } else
            {
              this.proxyState.row.setString(
                this.columnInfo.friendlyNameIndex, value);
            }
        }
    }

  /**
   * id is the primary key. After construction, any call checks validity and then throws
   * RealmException. During construction the value is ignored, because the row's id was already
   * fixed by the builder when the row was created.
   */
  @Override
  public void realmSet$id(int value)
    {
      if (!this.proxyState.underConstruction)
        {
          this.proxyState.realm.checkIfValid();
          throw new RealmException(
          "Primary key field 'id' cannot be " + "changed after object was created"
              + ".");
        }
    }

  /**
   * Same two-phase logic as realmSet$domain, applied to the logoUrl column.
   */
  @Override
  public void realmSet$logoUrl(String value)
    {
      if (this.proxyState.underConstruction)
        {
          if (!this.proxyState.acceptDefaultValue)
            return;
          Row realmRow = this.proxyState.row;
          if (value == null)
            {
              realmRow.getTable().setNull(
                this.columnInfo.logoUrlIndex, realmRow.getIndex(), true);
            } else
            {
              realmRow.getTable().setString(
                this.columnInfo.logoUrlIndex, realmRow.getIndex(), value, true);
            }
        } else
        {
          this.proxyState.realm.checkIfValid();
          if (value == null)
            {
              this.proxyState.row.setNull(
                this.columnInfo.logoUrlIndex);
            } else
            {
              this.proxyState.row.setString(
                this.columnInfo.logoUrlIndex, value);
            }
        }
    }

  /**
   * Same two-phase logic as realmSet$domain, applied to the name column.
   */
  @Override
  public void realmSet$name(String value)
    {
      if (this.proxyState.underConstruction)
        {
          if (!this.proxyState.acceptDefaultValue)
            return;
          Row realmRow = this.proxyState.row;
          if (value == null)
            {
              realmRow.getTable().setNull(
                this.columnInfo.nameIndex, realmRow.getIndex(), true);
            } else
            {
              realmRow.getTable().setString(this.columnInfo.nameIndex,
                realmRow.getIndex(), value, true);
            }
        } else
        {
          this.proxyState.realm.checkIfValid();
          if (value == null)
            {
              this.proxyState.row.setNull(
                this.columnInfo.nameIndex);
            } else
            {
              this.proxyState.row.setString(
                this.columnInfo.nameIndex, value);
            }
        }
    }

      /**
       * Same logic as realmSet$backgroundColor: dropped during construction unless default values
       * are accepted, otherwise written as a long.
       */
      @Override
    public void realmSet$textColor(int value)
    {
        if (this.proxyState.underConstruction)
        {
            if (!this.proxyState.acceptDefaultValue)
                return;
            Row realmRow = this.proxyState.row;
            realmRow.getTable().setLong(
          this.columnInfo.textColorIndex, realmRow.getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(
          this.columnInfo.textColorIndex, value);
        }
    }

  /**
   * Returns "Invalid object" when RealmObject.isValid reports false. Otherwise it builds a line
   * such as Account =
   * proxy[{id:3},{friendlyName:null},{name:x},{domain:y},{logoUrl:null},{backgroundColor:0},{textColor:0}].
   * Each string getter is called twice, once for the null test and once for the value.
   */
  @Override
  public String toString()
    {
      if (!RealmObject.isValid(this))
        return
            "Invalid object";
      StringBuilder stringBuilder = new StringBuilder("Account = proxy[").append(
        "{id:");
      stringBuilder.append(
        this.realmGet$id()).append("}").append(",").append("{friendlyName:");
      stringBuilder.append((this.realmGet$friendlyName() != null) ?
        this.realmGet$friendlyName() : "null").append("}").append(",").append(
          "{name:");
      stringBuilder.append((this.realmGet$name() != null) ?
        this.realmGet$name() : "null").append("}").append(",").append(
          "{domain:");
      stringBuilder.append((this.realmGet$domain() != null) ?
              this.realmGet$domain() : "null").append("}").append(",").append(
                      "{logoUrl:");
      stringBuilder.append((this.realmGet$logoUrl() != null) ?
        this.realmGet$logoUrl() : "null").append("}").append(",").append(
        "{backgroundColor:");
      stringBuilder.append(this.realmGet$backgroundColor()).append("}").append(
          ",");
      stringBuilder.append("{textColor:");
      stringBuilder.append(this.realmGet$textColor());
      stringBuilder.append("}").append("]");
      return stringBuilder.toString();
    }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
      // Declares the "Account" class with 7 persisted properties and 0 computed ones; this count
      // must match the addPersistedProperty calls below.
      final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Account", 7, 0);
      // The three flags are primary key, indexed and required. id is all three, so it cannot be
      // null and is what copyOrUpdate searches on.
      builder.addPersistedProperty("id", RealmFieldType.INTEGER, true,
        true, true);
      // The string fields are neither primary, indexed nor required, so each may hold null.
      builder.addPersistedProperty("friendlyName",
        RealmFieldType.STRING, false, false, false);
      builder.addPersistedProperty("name", RealmFieldType.STRING, false,
        false, false);
      builder.addPersistedProperty("domain", RealmFieldType.STRING, false,
              false, false);
      builder.addPersistedProperty("logoUrl", RealmFieldType.STRING, false,
              false, false);
      // Both color fields are required integers, unlike the optional string fields.
      builder.addPersistedProperty("backgroundColor", RealmFieldType.INTEGER, false,
        false, true);
      builder.addPersistedProperty("textColor", RealmFieldType.INTEGER, false,
        false, true);
      return builder.build();
    }

}
