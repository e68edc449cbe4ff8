package app.realm;

import com.dalvivel.android.model.Account;

import app.realm.c0;
import app.realm.i_2;
import app.realm.p;
import app.realm.q;
import app.realm.x;
import app.realm.y;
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
  implements i.c.q1.n, ServiceRealmInterface
{

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public AccountProxy.AccountColumnInfo columnInfo;
  public p<com.dalvivel.android.model.Account> proxyState;

  public AccountProxy()
    {
      proxyState.c();
    }


  /**
   * This holds the column index of each Account field, looked up by name from the object schema.
   */
  public static final class AccountColumnInfo extends i.c.q1.c_2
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


      public AccountColumnInfo(OsSchemaInfo schemaInfo)
        {
          // The 7 must stay equal to the number of fields looked up below and declared in
          // createExpectedObjectSchemaInfo.
          super(7, true);
          final OsObjectSchemaInfo objectSchemaInfo;
          objectSchemaInfo = schemaInfo.a("Account");
          this.idIndex = this.a("id", "id", objectSchemaInfo);
          this.friendlyNameIndex = this.a("friendlyName", "friendlyName", objectSchemaInfo);
          this.nameIndex = this.a("name", "name", objectSchemaInfo);
          this.domainIndex = this.a("domain", "domain", objectSchemaInfo);
          this.logoUrlIndex = this.a("logoUrl", "logoUrl", objectSchemaInfo);
          this.backgroundColorIndex = this.a("backgroundColor", "backgroundColor", objectSchemaInfo);
          this.textColorIndex = this.a("textColor", "textColor", objectSchemaInfo);
          // This is read after the field lookups. The builders in copyOrUpdate size themselves
          // from this value.
          this.maxColumnIndex = objectSchemaInfo.a();
        }


      /**
       * Every index is copied, including maxColumnIndex. Leaving it out would let builders be
       * sized from a stale count.
       */
      @Override
      public final void b(final i.c.q1.c_2 rawSrc, final i.c.q1.c_2 rawDst)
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
  public static Account copyOrUpdate(q realm, AccountColumnInfo columnInfo, Account object, boolean update, Map<x, i.c.q1.n> cache, Set<i_2> flags)
    {
      i_2 checkSameValuesFlag = i_2.CHECK_SAME_VALUES_BEFORE_SET;
      // Only objects that are already proxies can skip copying. A plain Account always goes
      // through the cache and row lookup below.
      if (object instanceof i.c.q1.n)
        {
          i.c.q1.n realmObjectProxy = (i.c.q1.n) object;
          if (realmObjectProxy.a().f != null)
            {
              final i.c.a_2 otherRealm = realmObjectProxy.a().f;
              // A managed object from a Realm on another thread is rejected with an exception
              // rather than copied.
              if (otherRealm.o != realm.o)
                throw new IllegalArgumentException(
                  "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
              // When the object already belongs to a Realm with the same path, it is returned as
              // it is and no copy is made.
              if (otherRealm.p.f_4.equals(realm.p.f_4))
                return object;
            }
        }
      ThreadLocal objectContextHolder = i.c.a_2.n;
      final i.c.a_2.c_2 objectContext = (i.c.a_2.c_2) objectContextHolder.get();
      // A repeated object within one copy returns its first result. This keeps one source object
      // from producing two rows or two proxies.
      i.c.q1.n cachedProxy = cache.get(object);
      if (cachedProxy != null)
        return (Account) cachedProxy;
      AccountProxy existingProxy = null;
      if (update)
        {
          Table table = realm.v.g(Account.class);
          long rowIndex = table.b(columnInfo.idIndex, object.realmGet$id());
          // A result of -1 means no row has this id. update is cleared so the method falls through
          // to the create path below instead of writing into a row that does not exist.
          if (rowIndex == -1L)
            {
              update = false;
            } else
            {
              try
                {
                  UncheckedRow row = table.m(rowIndex);
                  List<String> excludeFields = Collections.emptyList();
                  objectContext.a = realm;
                  objectContext.b = row;
                  objectContext.c = columnInfo;
                  objectContext.d = false;
                  objectContext.e = excludeFields;
                  existingProxy = new AccountProxy();
                  // The object is cached before any values are written. A later lookup for the
                  // same object during this copy then gets this proxy instead of making a second
                  // one.
                  cache.put(object, existingProxy);
                } finally
                {
                  // The shared thread-local context is reset in finally. A stale realm or row is
                  // then not left behind for the next proxy built on this thread.
                  objectContext.a();
                }
            }
        }
      Account result;
      if (update)
        {
          // Write all values into the existing row.
          Table table = realm.v.g(Account.class);
          long maxColumnIndex = columnInfo.maxColumnIndex;
          long sharedRealmPtr = table.r.getNativePtr();
          long tablePtr = table.p;
          // Capacity is one more than maxColumnIndex so the highest column index is a valid slot.
          // For example, a maxColumnIndex of 6 gives a builder of 7 slots, matching the seven
          // Account fields.
          long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
          boolean ignoreSameValues = flags.contains(checkSameValuesFlag);
          long idIndex = columnInfo.idIndex;
          Integer id = object.realmGet$id();
          // A null id is written as a null value, not as zero. Whether the schema accepts it is
          // left to the native create call.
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
              // The fourth argument is true, so this call writes over the row whose id matches.
              // When the CHECK_SAME_VALUES_BEFORE_SET flag is present, it is told to skip values
              // that are already equal.
              OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, true, ignoreSameValues);
            } finally
            {
              // The builder is native memory, so it is destroyed in finally. It is freed even if
              // the write throws, and it is never reused after this point.
              OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
          result = existingProxy;
        } else
        {
          // The cache is checked again before creating a row, so an object cached earlier in this
          // call is not inserted twice.
          i.c.q1.n cachedCopy = cache.get(object);
          if (cachedCopy != null)
            {
              result = (Account) cachedCopy;
            } else
            {
              // Create a new row and return a managed proxy for it.
              Table table = realm.v.g(Account.class);
              long maxColumnIndex = columnInfo.maxColumnIndex;
              OsSharedRealm sharedRealm = table.r;
              long sharedRealmPtr = sharedRealm.getNativePtr();
              long tablePtr = table.p;
              long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
              i.c.q1.h_2 nativeContext = sharedRealm.context;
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
                  // Here both flags are false, which asks only for a new row. The returned row
                  // pointer is wrapped right away so the proxy below can use it.
                  long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr,
                    false, false);
                  row = new UncheckedRow(nativeContext, table, rowPtr);
                } finally
                {
                  // The builder is released on every path, including when creating the row fails.
                  // In that case no proxy is built and nothing is cached.
                  OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
              // The context is read again from the same thread-local. The new proxy takes its
              // realm, row and column info from it when it is initialised.
              final i.c.a_2.c_2 newObjectContext = (i.c.a_2.c_2) objectContextHolder.get();
              c0 schema = realm.v;
              schema.a();
              // Column info for the new proxy comes from the schema, not from the columnInfo
              // argument used to build the row.
              i.c.q1.c_2 newColumnInfo = schema.f.a(Account.class);
              List<String> excludeFields = Collections.emptyList();
              newObjectContext.a = realm;
              newObjectContext.b = row;
              newObjectContext.c = newColumnInfo;
              newObjectContext.d = false;
              newObjectContext.e = excludeFields;
              AccountProxy newProxy = new AccountProxy();
              // The context is cleared as soon as the proxy exists, so later proxies on this
              // thread start from an empty context.
              newObjectContext.a();
              cache.put(object, newProxy);
              result = newProxy;
            }
        }
      return result;
    }


  @Override
  public p<?> a()
    {
      return this.proxyState;
    }

  @Override
  public void b()
    {
      // Initialisation runs only once. Later calls keep the first state even if the thread-local
      // context has changed since.
      if (this.proxyState != null)
        return;
      final i.c.a_2.c_2 objectContext = (i.c.a_2.c_2)
        i.c.a_2.n.get();
      this.columnInfo = (AccountProxy.AccountColumnInfo) objectContext.c;
      this.proxyState = new p<com.dalvivel.android.model.Account>(this);
      this.proxyState.f = objectContext.a;
      this.proxyState.d = objectContext.b;
      this.proxyState.g = objectContext.d;
      this.proxyState.h = objectContext.e;
    }

  @Override
  public int realmGet$backgroundColor()
    {
      this.proxyState.f.a();
      // The stored value is a long that is narrowed to int, so values outside the int range would
      // wrap.
      return (int) this.proxyState.d.p(
          this.columnInfo.backgroundColorIndex);
    }

      @Override
    public String realmGet$domain()
    {
        this.proxyState.f.a();
    return this.proxyState.d.q(
          this.columnInfo.domainIndex);
  }

  @Override
  public String realmGet$friendlyName()
    {
      this.proxyState.f.a();
      return this.proxyState.d.q(
          this.columnInfo.friendlyNameIndex);
    }

  @Override
  public int realmGet$id()
    {
      this.proxyState.f.a();
      // The id is read as a long and cast to int, the same narrowing as the other integer getters.
      return (int) this.proxyState.d.p(this.columnInfo.idIndex);
    }

  @Override
  public String realmGet$logoUrl()
    {
      this.proxyState.f.a();
      return this.proxyState.d.q(
          this.columnInfo.logoUrlIndex);
    }

  @Override
  public String realmGet$name()
    {
      this.proxyState.f.a();
      return this.proxyState.d.q(this.columnInfo.nameIndex);
    }

  @Override
  public int realmGet$textColor()
    {
      this.proxyState.f.a();
      return (int) this.proxyState.d.p(
          this.columnInfo.textColorIndex);
    }

  @Override
  public void realmSet$backgroundColor(int value)
    {
      // In this branch, when g is false the new value is dropped silently and no exception is
      // raised.
      if (this.proxyState.c)
        {
          if (!this.proxyState.g)
            return;
          i.c.q1.p realmRow = this.proxyState.d;
          // The write goes through the table with the row's index. The trailing true is passed on
          // every such write here.
          realmRow.f().q(
            this.columnInfo.backgroundColorIndex, realmRow.l(), value, true);
        } else
        {
          this.proxyState.f.a();
          this.proxyState.d.u(
            this.columnInfo.backgroundColorIndex, value);
        }
    }

  @Override
  public void realmSet$domain(String value)
    {
      if (this.proxyState.c)
        {
          if (!this.proxyState.g)
            return;
          i.c.q1.p realmRow = this.proxyState.d;
          // A null string is stored as an explicit null, not as an empty string.
          if (value == null)
            {
              realmRow.f().r(
                this.columnInfo.domainIndex, realmRow.l(), true);
            } else
            {
              realmRow.f().s(
                this.columnInfo.domainIndex, realmRow.l(), value, true);
            }
        } else
        {
          this.proxyState.f.a();
          // A null value clears the column instead of writing a string.
          if (value == null)
            {
              this.proxyState.d.h(
                this.columnInfo.domainIndex);
            } else
            {
              this.proxyState.d.d(
                this.columnInfo.domainIndex, value);
            }
        }
    }

  @Override
  public void realmSet$friendlyName(String value)
    {
      if (this.proxyState.c)
        {
          if (!this.proxyState.g)
            return;
          i.c.q1.p realmRow = this.proxyState.d;
          if (value == null)
            {
              realmRow.f().r(
                this.columnInfo.friendlyNameIndex, realmRow.l(), true);
            } else
            {
              realmRow.f().s(
                this.columnInfo.friendlyNameIndex, realmRow.l(), value, true);
            }
        } else
        {
          this.proxyState.f.a();
          if (value == null)
            {
              this.proxyState.d.h(
                this.columnInfo.friendlyNameIndex);
            } else
            {
              this.proxyState.d.d(
                this.columnInfo.friendlyNameIndex, value);
            }
        }
    }

  @Override
  public void realmSet$id(int value)
    {
      // The id is never written by this setter. It either throws or, in the first state, does
      // nothing.
      if (!this.proxyState.c)
        {
          this.proxyState.f.a();
          // The call above runs before the exception, so its own checks can fail first with a
          // different error.
          throw new RealmException(
          "Primary key field 'id' cannot be " + "changed after object was created"
              + ".");
        }
    }

  @Override
  public void realmSet$logoUrl(String value)
    {
      if (this.proxyState.c)
        {
          if (!this.proxyState.g)
            return;
          i.c.q1.p realmRow = this.proxyState.d;
          if (value == null)
            {
              realmRow.f().r(
                this.columnInfo.logoUrlIndex, realmRow.l(), true);
            } else
            {
              realmRow.f().s(
                this.columnInfo.logoUrlIndex, realmRow.l(), value, true);
            }
        } else
        {
          this.proxyState.f.a();
          if (value == null)
            {
              this.proxyState.d.h(
                this.columnInfo.logoUrlIndex);
            } else
            {
              this.proxyState.d.d(
                this.columnInfo.logoUrlIndex, value);
            }
        }
    }

  @Override
  public void realmSet$name(String value)
    {
      if (this.proxyState.c)
        {
          if (!this.proxyState.g)
            return;
          i.c.q1.p realmRow = this.proxyState.d;
          if (value == null)
            {
              realmRow.f().r(
                this.columnInfo.nameIndex, realmRow.l(), true);
            } else
            {
              realmRow.f().s(this.columnInfo.nameIndex,
                realmRow.l(), value, true);
            }
        } else
        {
          this.proxyState.f.a();
          if (value == null)
            {
              this.proxyState.d.h(
                this.columnInfo.nameIndex);
            } else
            {
              this.proxyState.d.d(
                this.columnInfo.nameIndex, value);
            }
        }
    }

      @Override
    public void realmSet$textColor(int value)
    {
        if (this.proxyState.c)
        {
            if (!this.proxyState.g)
                return;
            i.c.q1.p realmRow = this.proxyState.d;
            realmRow.f().q(
          this.columnInfo.textColorIndex, realmRow.l(), value, true);
        } else {
            this.proxyState.f.a();
            this.proxyState.d.u(
          this.columnInfo.textColorIndex, value);
        }
    }

  @Override
  public String toString()
    {
      // An invalid object prints a fixed text instead of reading its fields.
      if (!y.isValid(this))
        return
            "Invalid object";
      StringBuilder stringBuilder = new StringBuilder("Account = proxy[").append(
        "{id:");
      stringBuilder.append(
        this.realmGet$id()).append("}").append(",").append("{friendlyName:");
      // A null string field prints as the text "null".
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
      // The integer fields are read through getters that return int, so they never print as
      // "null".
      stringBuilder.append(this.realmGet$backgroundColor()).append("}").append(
          ",");
      stringBuilder.append("{textColor:");
      stringBuilder.append(this.realmGet$textColor());
      stringBuilder.append("}").append("]");
      return stringBuilder.toString();
    }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
      // The name and the count of 7 fields must agree with AccountColumnInfo. Its index lookups
      // use these same field names.
      final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Account", 7, 0);
      // Only id sets all three flags. The two integer color fields set just the last flag, and the
      // string fields set none.
      builder.b("id", RealmFieldType.INTEGER, true,
        true, true);
      builder.b("friendlyName",
        RealmFieldType.STRING, false, false, false);
      builder.b("name", RealmFieldType.STRING, false,
        false, false);
      builder.b("domain", RealmFieldType.STRING, false,
              false, false);
      builder.b("logoUrl", RealmFieldType.STRING, false,
              false, false);
      builder.b("backgroundColor", RealmFieldType.INTEGER, false,
        false, true);
      builder.b("textColor", RealmFieldType.INTEGER, false,
        false, true);
      return builder.c();
    }

}
