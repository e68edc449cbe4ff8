package i.c;

import com.dalvivel.android.model.Notification;

import app.util.helpers.AppUtils;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * Realm proxy for Notification that reads and writes every field through the bound row instead of
 * Java fields, so a value is only visible once the proxy is bound to a live row.
 */
public class g1 extends Notification
    implements i.c.q1.n, h1 {

  /**
   * Column indices of the "Notification" table, resolved by name at runtime so the proxy does not
   * depend on physical column order.
   */
  public static final class a_2 extends i.c.q1.c_2 {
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
    public a_2(OsSchemaInfo schemaInfo) {
      // Eleven matches the number of fields registered below; adding a field means raising both
      // counts together.
      super(11, true);
      final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Notification");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.dateCreatedIndex = a("dateCreated", "dateCreated", objectSchemaInfo);
      this.readIndex = a("read", "read", objectSchemaInfo);
      this.displayNameIndex = a("displayName", "displayName", objectSchemaInfo);
      this.typeIndex = a("type", "type", objectSchemaInfo);
      this.accountNameIndex = a("accountName", "accountName", objectSchemaInfo);
      this.groupNameIndex = a("groupName", "groupName", objectSchemaInfo);
      this.componentNameIndex = a("componentName", "componentName", objectSchemaInfo);
      this.sourceNameIndex = a("sourceName", "sourceName", objectSchemaInfo);
      this.sourceUserAvatarIndex = a("sourceUserAvatar", "sourceUserAvatar", objectSchemaInfo);
      this.urlIndex = a("url", "url", objectSchemaInfo);
      // Captured after all lookups so it reflects the table's full column count, not just the
      // columns named here.
      this.maxColumnIndex = objectSchemaInfo.a();
    }

    @Override
    public final void b(final i.c.q1.c_2 src, final i.c.q1.c_2 dst){
      final a_2 srcInfo = (a_2) src;
      final a_2 dstInfo = (a_2) dst;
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

  public a_2 columnInfo;
  public p<Notification> proxyState;
  public static final OsObjectSchemaInfo schemaInfo;

  // Expected layout of the "Notification" table
  static {
    // The count here must equal the number of b calls that follow, since the builder is sized from
    // it.
    OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Notification", 11, 0);
    RealmFieldType integerType = RealmFieldType.INTEGER;
    // Only id is the primary key and indexed; it and the two fields after it are required, so they
    // can never hold null.
    builder.b("id", integerType, true, true, true);
    builder.b("dateCreated", integerType, false, false, true);
    builder.b("read", RealmFieldType.BOOLEAN, false, false, true);
    RealmFieldType stringType = RealmFieldType.STRING;
    // String fields are nullable, which is why each setter has a separate null path.
    builder.b("displayName", stringType, false, false, false);
    builder.b("type", stringType, false, false, false);
    builder.b("accountName", stringType, false, false, false);
    builder.b("groupName", stringType, false, false, false);
    builder.b("componentName", stringType, false, false, false);
    builder.b("sourceName", stringType, false, false, false);
    builder.b("sourceUserAvatar", stringType, false, false, false);
    builder.b("url", stringType, false, false, false);
    schemaInfo = builder.c();
  }

  public g1() {
    // Runs before the field could be assigned by b, so it depends on proxyState already being set
    // at this point.
    proxyState.c();
  }

  @Override
  public p<?> a() {
    return proxyState;
  }

  // Binds this proxy to the realm, row and column info of the current object context
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    // The context is read from a thread-local, so this must run on the thread that set that
    // context up.
    final i.c.a_2.c_2 context = (i.c.a_2.c_2) i.c.a_2.n.get();
    columnInfo = (a_2) context.c;
    proxyState = new p<>(this);
    proxyState.f = context.a;
    proxyState.d = context.b;
    proxyState.g = context.d;
    proxyState.h = context.e;
  }


  @Override
  public String realmGet$accountName() {
    // Every getter checks the realm state before touching the row; removing the check lets reads
    // run on a closed or wrong-thread realm.
    proxyState.f.a();
    return proxyState.d.q(columnInfo.accountNameIndex);
  }

  @Override
  public String realmGet$componentName() {
    proxyState.f.a();
    return proxyState.d.q(columnInfo.componentNameIndex);
  }

  @Override
  public long realmGet$dateCreated() {
    proxyState.f.a();
    return proxyState.d.p(columnInfo.dateCreatedIndex);
  }

  @Override
  public String realmGet$displayName() {
    proxyState.f.a();
    return proxyState.d.q(columnInfo.displayNameIndex);
  }

  @Override
  public String realmGet$groupName() {
    proxyState.f.a();
    return proxyState.d.q(columnInfo.groupNameIndex);
  }

  @Override
  public int realmGet$id() {
    proxyState.f.a();
    // The column is stored as a long; values outside int range are truncated by this cast.
    return (int) proxyState.d.p(columnInfo.idIndex);
  }

  @Override
  public boolean realmGet$read() {
    proxyState.f.a();
    return proxyState.d.m(columnInfo.readIndex);
  }

  @Override
  public String realmGet$sourceName() {
    proxyState.f.a();
    return proxyState.d.q(columnInfo.sourceNameIndex);
  }

  @Override
  public String realmGet$sourceUserAvatar() {
    proxyState.f.a();
    return proxyState.d.q(columnInfo.sourceUserAvatarIndex);
  }

  @Override
  public String realmGet$type() {
    proxyState.f.a();
    return proxyState.d.q(columnInfo.typeIndex);
  }

  @Override
  public String realmGet$url() {
    proxyState.f.a();
    return proxyState.d.q(columnInfo.urlIndex);
  }

  @Override
  public void realmSet$accountName(String value) {
    // While the object is still being constructed, only default values may be written
    if (proxyState.c) {
      // During construction, writes that are not default values are dropped silently.
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        // Writes through the table with the row index so the value is stored as a default.
        row.f().r(columnInfo.accountNameIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.accountNameIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        // A null goes through a separate clear call rather than the string write.
        proxyState.d.h(columnInfo.accountNameIndex);
      } else {
        proxyState.d.d(columnInfo.accountNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$componentName(String value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        row.f().r(columnInfo.componentNameIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.componentNameIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        proxyState.d.h(columnInfo.componentNameIndex);
      } else {
        proxyState.d.d(columnInfo.componentNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$dateCreated(long value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      // Primitive fields have no null path, so only the value write is needed.
      row.f().q(columnInfo.dateCreatedIndex, row.l(), value, true);
    } else {
      proxyState.f.a();
      proxyState.d.u(columnInfo.dateCreatedIndex, value);
    }
  }

  @Override
  public void realmSet$displayName(String value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        row.f().r(columnInfo.displayNameIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.displayNameIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        proxyState.d.h(columnInfo.displayNameIndex);
      } else {
        proxyState.d.d(columnInfo.displayNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$groupName(String value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        row.f().r(columnInfo.groupNameIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.groupNameIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        proxyState.d.h(columnInfo.groupNameIndex);
      } else {
        proxyState.d.d(columnInfo.groupNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$id(int value) {
    // The primary key is fixed once the object exists; during construction the call is accepted
    // but writes nothing.
    if (!proxyState.c) {
      proxyState.f.a();
      // The realm check runs first, so on a closed or wrong-thread realm that error is thrown
      // instead of this one.
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$read(boolean value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      row.f().o(columnInfo.readIndex, row.l(), value, true);
    } else {
      proxyState.f.a();
      proxyState.d.j(columnInfo.readIndex, value);
    }
  }

  @Override
  public void realmSet$sourceName(String value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        row.f().r(columnInfo.sourceNameIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.sourceNameIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        proxyState.d.h(columnInfo.sourceNameIndex);
      } else {
        proxyState.d.d(columnInfo.sourceNameIndex, value);
      }
    }
  }

  @Override
  public void realmSet$sourceUserAvatar(String value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        row.f().r(columnInfo.sourceUserAvatarIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.sourceUserAvatarIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        proxyState.d.h(columnInfo.sourceUserAvatarIndex);
      } else {
        proxyState.d.d(columnInfo.sourceUserAvatarIndex, value);
      }
    }
  }

  @Override
  public void realmSet$type(String value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        row.f().r(columnInfo.typeIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.typeIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        proxyState.d.h(columnInfo.typeIndex);
      } else {
        proxyState.d.d(columnInfo.typeIndex, value);
      }
    }
  }

  @Override
  public void realmSet$url(String value) {
    if (proxyState.c) {
      if(!proxyState.g) {
        return;
      }
      final i.c.q1.p row = proxyState.d;
      if (value == null) {
        row.f().r(columnInfo.urlIndex, row.l(), true);
      } else {
        row.f().s(columnInfo.urlIndex, row.l(), value, true);
      }
    } else {
      proxyState.f.a();
      if (value == null) {
        proxyState.d.h(columnInfo.urlIndex);
      } else {
        proxyState.d.d(columnInfo.urlIndex, value);
      }
    }
  }

  @Override
  public String toString() {
    // Checked first because the getters below would fail on a deleted or unbound object.
    if (!y.isValid(this)) {
      return "Invalid object";
    }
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
    AppUtils.appendAll(stringBuilder, realmGet$displayName() != null ? realmGet$displayName() : "null", "}", ",", "{type:");
    AppUtils.appendAll(stringBuilder, realmGet$type() != null ? realmGet$type() : "null", "}", ",", "{accountName:");
    AppUtils.appendAll(stringBuilder, realmGet$accountName() != null ? realmGet$accountName() : "null", "}", ",", "{groupName:");
    AppUtils.appendAll(stringBuilder, realmGet$groupName() != null ? realmGet$groupName() : "null", "}", ",", "{componentName:");
    AppUtils.appendAll(stringBuilder, realmGet$componentName() != null ? realmGet$componentName() : "null", "}", ",", "{sourceName:");
    AppUtils.appendAll(stringBuilder, realmGet$sourceName() != null ? realmGet$sourceName() : "null", "}", ",", "{sourceUserAvatar:");
    AppUtils.appendAll(stringBuilder, realmGet$sourceUserAvatar() != null ? realmGet$sourceUserAvatar() : "null", "}", ",", "{url:");
    // Closes the last field and the whole proxy bracket.
    return AppUtils.appendAndBuild(stringBuilder, realmGet$url() != null ? realmGet$url() : "null", "}", "]");
  }

}
