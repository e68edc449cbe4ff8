/*
 * Crisis$$Parcelable flattens a Crisis into an Android Parcel and rebuilds it. It uses Parceler's
 * IdentityCollection so that an object reached twice in the graph is written once and restored as
 * one shared instance. The write and read methods walk the same fields in the same fixed order,
 * and they hand nested User, Discussion, File, Group and TaskCategory values to their own
 * Parcelable helpers along with the shared IdentityCollection. writeToParcel and CREATOR each
 * start a fresh IdentityCollection for one top-level object.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Crisis$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvivel.android.model.Crisis>
{

  /**
   * Holds the wrapped Crisis, which getParcel returns unchanged.
   */
  private com.dalvivel.android.model.Crisis crisis$$0;

  public Crisis$$Parcelable(com.dalvivel.android.model.Crisis crisis$$2) {
    crisis$$0 = crisis$$2;
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(crisis$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.dalvivel.android.model.Crisis crisis$$1, Parcel parcel$$3, int flags, IdentityCollection identity$$1) {
    // getKey returns -1 for an object not yet written, and a known object is written as its key
    // alone. For example, a User that is both creator and an assignee is written in full once, and
    // the second time as only its key.
    int identity$$2 = identity$$1.getKey(crisis$$1);
    if (identity$$2 != -1) {
      parcel$$3.writeInt(identity$$2);
    } else {
      // put assigns the new key that read uses to recognise this object. The fields follow in an
      // order that read must mirror exactly, so adding or reordering a field here needs the same
      // change in read.
      parcel$$3.writeInt(identity$$1.put(crisis$$1));
      User$$Parcelable.write(crisis$$1.creator, parcel$$3, flags, identity$$1);
      List<com.dalvivel.android.model.User> list$$1 = crisis$$1.assignees;
      // A null list is marked by a size of -1, which read turns back into null; an empty list
      // writes 0 and reads back as an empty ArrayList.
      if (list$$1 == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(list$$1.size());
        for (com.dalvivel.android.model.User user$$0 : crisis$$1.assignees) {
          User$$Parcelable.write(user$$0, parcel$$3, flags, identity$$1);
        }
      }
      parcel$$3.writeString(crisis$$1.timeZone);
      // Nullable Long fields use a presence flag: null writes only -1, and a value writes 1 and
      // then the long, so dateModified 42 writes 1 followed by 42.
      if (crisis$$1.dateModified == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(crisis$$1.dateModified);
      }
      Discussion$$Parcelable.write(crisis$$1.discussion, parcel$$3, flags, identity$$1);
      parcel$$3.writeString(crisis$$1.crisisType);
      File$$Parcelable.write(crisis$$1.folder, parcel$$3, flags, identity$$1);
      if (crisis$$1.dateCreated == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(crisis$$1.dateCreated);
      }
      parcel$$3.writeString(crisis$$1.name);
      if (crisis$$1.id == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(crisis$$1.id);
      }
      parcel$$3.writeString(crisis$$1.friendlyName);
      if (crisis$$1.startDate == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeLong(crisis$$1.startDate);
      }
      Group$$Parcelable.write(crisis$$1.group, parcel$$3, flags, identity$$1);
      parcel$$3.writeString(crisis$$1.status);
      TaskCategory$$Parcelable.write(crisis$$1.taskCategory, parcel$$3, flags, identity$$1);
    }
  }

  @Override
  public com.dalvivel.android.model.Crisis getParcel() {
    return crisis$$0;
  }

  public static final Parcelable.Creator<Crisis$$Parcelable> CREATOR = new Parcelable.Creator<Crisis$$Parcelable>() {
    @Override
    public Crisis$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new Crisis$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public Crisis$$Parcelable[] newArray(int size) {
      return new Crisis$$Parcelable[size];
    }
  };

  public static com.dalvivel.android.model.Crisis read(Parcel parcel$$5, IdentityCollection identity$$3) {
    int identity$$4 = parcel$$5.readInt();
    // A key already in the collection is a back-reference, and the instance registered under it is
    // returned. If the key is still only reserved, reading stops with ParcelerRuntimeException.
    if (identity$$3.containsKey(identity$$4)) {
      if (identity$$3.isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.dalvivel.android.model.Crisis) identity$$3.get(identity$$4);
      }
    } else {
      com.dalvivel.android.model.Crisis crisis$$3;
      com.dalvivel.android.model.Crisis crisis$$6;

      // The new Crisis is registered before any field is read, so nested reads that refer back to
      // it resolve to this same object.
      int reservation$$0 = identity$$3.reserve();
      crisis$$6 = new com.dalvivel.android.model.Crisis();
      identity$$3.put(reservation$$0, crisis$$6);
      crisis$$6.creator = User$$Parcelable.read(parcel$$5, identity$$3);
      List<com.dalvivel.android.model.User> list$$2;

      int size$$0 = parcel$$5.readInt();
      if (size$$0 < 0) {
        list$$2 = null;
      } else {
        list$$2 = new ArrayList<com.dalvivel.android.model.User>(size$$0);
        for (int index$$0 = 0; index$$0 < size$$0; index$$0++) {
          list$$2.add(User$$Parcelable.read(parcel$$5, identity$$3));
        }
      }
      crisis$$6.assignees = list$$2;
      crisis$$6.timeZone = parcel$$5.readString();
      Long long$$3;

      
      // Any negative flag means null, which matches the -1 written for a null Long.
      if (parcel$$5.readInt() < 0) {
        long$$3 = null;
      } else {
        long$$3 = parcel$$5.readLong();
      }
      crisis$$6.dateModified = long$$3;
      crisis$$6.discussion = Discussion$$Parcelable.read(parcel$$5, identity$$3);
      crisis$$6.crisisType = parcel$$5.readString();
      crisis$$6.folder = File$$Parcelable.read(parcel$$5, identity$$3);
      Long long$$4;

      
      if (parcel$$5.readInt() < 0) {
        long$$4 = null;
      } else {
        long$$4 = parcel$$5.readLong();
      }
      crisis$$6.dateCreated = long$$4;
      crisis$$6.name = parcel$$5.readString();
      Long long$$5;

      
      if (parcel$$5.readInt() < 0) {
        long$$5 = null;
      } else {
        long$$5 = parcel$$5.readLong();
      }
      crisis$$6.id = long$$5;
      crisis$$6.friendlyName = parcel$$5.readString();
      Long long$$6;

      
      if (parcel$$5.readInt() < 0) {
        long$$6 = null;
      } else {
        long$$6 = parcel$$5.readLong();
      }
      crisis$$6.startDate = long$$6;
      crisis$$6.group = Group$$Parcelable.read(parcel$$5, identity$$3);
      crisis$$6.status = parcel$$5.readString();
      crisis$$6.taskCategory = TaskCategory$$Parcelable.read(parcel$$5, identity$$3);
      crisis$$3 = crisis$$6;
      // Storing the finished object under the key read from the parcel lets later back-references
      // to that key return it.
      identity$$3.put(identity$$4, crisis$$3);
      return crisis$$3;
    }
  }

}
