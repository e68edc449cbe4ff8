/*
 * Wraps a File so it can be written to and rebuilt from an Android Parcel with Parceler. Each
 * File, User and Group is written once, and any later reference to it is written only as its
 * integer key. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection
 * and hand it to the static write or read. That same registry is passed on to User$$Parcelable and
 * Group$$Parcelable, so an object shared anywhere in the graph comes back as one instance.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class File$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvivel.android.model.File> 
{
  /**
   * The wrapped File: either the one given to the constructor or the one rebuilt by read through
   * CREATOR.
   */
  private com.dalvivel.android.model.File file$$0;

  public File$$Parcelable(com.dalvivel.android.model.File file$$2) {
    file$$0 = file$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    write(file$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * getKey returning -1 means this File has not yet been written to this parcel, so its new key is
   * written followed by every field. A File seen before is written as its key alone, so writing
   * the same File twice gives a full record and then a bare key. read must consume the fields in
   * exactly this order, and a field added or moved on only one side shifts every later value.
   */
  public static void write(final com.dalvivel.android.model.File file$$1, android.os.Parcel parcel$$3, int flags, final IdentityCollection identityRegistry$$1) {
    int identity$$1 = identityRegistry$$1.getKey(file$$1);
    if (identity$$1 != -1) {
        parcel$$3.writeInt(identity$$1);
    } else {
        identity$$1 = identityRegistry$$1.put(file$$1);
        parcel$$3.writeInt(identity$$1);
        parcel$$3.writeInt(file$$1.realmGet$accountId());
        parcel$$3.writeLong(file$$1.realmGet$size());
        parcel$$3.writeInt(file$$1.realmGet$versions());
        com.dalvivel.android.model.User$$Parcelable.write(file$$1.realmGet$uploader(), parcel$$3, flags, identityRegistry$$1);
        parcel$$3.writeInt(file$$1.realmGet$groupId());
        parcel$$3.writeString(file$$1.realmGet$name());
        parcel$$3.writeInt(file$$1.realmGet$id());
        parcel$$3.writeLong(file$$1.realmGet$lastModified());
        parcel$$3.writeString(file$$1.realmGet$contentType());
        parcel$$3.writeString(file$$1.realmGet$friendlyName());
        parcel$$3.writeString(file$$1.realmGet$glink());
        com.dalvivel.android.model.Group$$Parcelable.write(file$$1.realmGet$group(), parcel$$3, flags, identityRegistry$$1);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalvivel.android.model.File getParcel() {
    return file$$0;
  }

  public static final Parcelable.Creator<com.dalvivel.android.model.File$$Parcelable> CREATOR = new Parcelable.Creator<com.dalvivel.android.model.File$$Parcelable>() {
    @Override
     public com.dalvivel.android.model.File$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
      return new com.dalvivel.android.model.File$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
     public com.dalvivel.android.model.File$$Parcelable[] newArray(int size) {
      return new com.dalvivel.android.model.File$$Parcelable[size];
    }
  };

  /**
   * Reads the identity key first. A key that is already registered returns the earlier instance
   * instead of reading fields.
   */
  public static com.dalvivel.android.model.File read(android.os.Parcel parcel$$4,  final IdentityCollection identityRegistry$$2) {
    int identity$$2 = parcel$$4.readInt();
    if (identityRegistry$$2.containsKey(identity$$2)) {
        // A reserved key has no finished object behind it yet, so returning it would hand out a
        // partly built File.
        if (identityRegistry$$2.isReserved(identity$$2)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.dalvivel.android.model.File) identityRegistry$$2.get(identity$$2);
    }
    // The new File is registered before its nested User and Group are read. A reference back to
    // this File from inside them then resolves to this instance instead of starting another read.
    int idBeforeConstruction$$2 = identityRegistry$$2.reserve();
    com.dalvivel.android.model.File file$$3 = new com.dalvivel.android.model.File();
    identityRegistry$$2.put(idBeforeConstruction$$2, file$$3);
    file$$3.realmSet$accountId(parcel$$4.readInt());
    file$$3.realmSet$size(parcel$$4.readLong());
    file$$3.realmSet$versions(parcel$$4.readInt());
    file$$3.realmSet$uploader(com.dalvivel.android.model.User$$Parcelable.read(parcel$$4, identityRegistry$$2));
    file$$3.realmSet$groupId(parcel$$4.readInt());
    file$$3.realmSet$name(parcel$$4.readString());
    file$$3.realmSet$id(parcel$$4.readInt());
    file$$3.realmSet$lastModified(parcel$$4.readLong());
    file$$3.realmSet$contentType(parcel$$4.readString());
    file$$3.realmSet$friendlyName(parcel$$4.readString());
    file$$3.realmSet$glink(parcel$$4.readString());
    file$$3.realmSet$group(com.dalvivel.android.model.Group$$Parcelable.read(parcel$$4, identityRegistry$$2));
    // Also stores the File under the key taken from the parcel, so later bare occurrences of that
    // key return this same object.
    identityRegistry$$2.put(identity$$2, file$$3);
    return file$$3;
  }
}
