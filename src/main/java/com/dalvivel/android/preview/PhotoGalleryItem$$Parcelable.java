/*
 * Wraps a GalleryItem so it can be sent through an Android Parcel as three fields: bigUrl, imageId
 * and thumbUrl. writeItem puts an int handle first, and an item already registered in the
 * IdentityCollection is written as that handle alone. readItem mirrors it: a known handle returns
 * the instance already rebuilt, an unknown one creates a new GalleryItem and reads its fields in
 * the order they were written. CREATOR and writeToParcel each use a fresh IdentityCollection, so
 * handles only link objects within one parcel operation.
 */
package com.dalvivel.android.preview;

import android.os.Parcel;
import android.os.Parcelable;

import app.gallery.GalleryItem;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PhotoGalleryItem$$Parcelable implements Parcelable, ParcelWrapper {

  public GalleryItem item;

  public PhotoGalleryItem$$Parcelable(GalleryItem item) {
    this.item = item;
  }

  @Override public Object getParcel() {
    return item;
  }

  public static final Creator<PhotoGalleryItem$$Parcelable> CREATOR = new Creator<PhotoGalleryItem$$Parcelable>() {
    @Override public PhotoGalleryItem$$Parcelable createFromParcel(Parcel parcel) {
      return new PhotoGalleryItem$$Parcelable(readItem(parcel, new IdentityCollection()));
    }

    @Override public PhotoGalleryItem$$Parcelable[] newArray(int size) {
      return new PhotoGalleryItem$$Parcelable[size];
    }
  };

  /**
   * getKey returns -1 for an object not yet registered; any other value means it was already
   * written in this operation.
   */
  private static void writeItem(GalleryItem object, Parcel parcel, int parcelableFlags, IdentityCollection identity) {
    int existingId = identity.getKey(object);
    if (existingId != -1) {
      parcel.writeInt(existingId);
      return;
    }
    // put registers the object and returns its new handle, which comes before the field data so
    // readItem can register the rebuilt item under the same number.
    parcel.writeInt(identity.put(object));
    parcel.writeString(object.bigUrl);
    parcel.writeInt(object.imageId);
    parcel.writeString(object.thumbUrl);
  }

  private static GalleryItem readItem(Parcel parcel, IdentityCollection identity) {
    int handle = parcel.readInt();
    GalleryItem item;
    if (identity.containsKey(handle)) {
      // A reserved handle marks an item still being built, so returning it would hand out a
      // half-filled object.
      if (identity.isReserved(handle)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      item = (GalleryItem)identity.get(handle);
      return item;
    }
    // Reserving and filling the slot before reading fields lets a nested reference to this handle
    // resolve to the new item.
    int position = identity.reserve();
    item = new GalleryItem();
    identity.put(position, item);
    item.bigUrl = parcel.readString();
    item.imageId = parcel.readInt();
    item.thumbUrl = parcel.readString();
    // The item is also stored under the handle read from the parcel, which later back-references
    // use.
    identity.put(handle, item);
    return item;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    writeItem(item, parcel, flags, new IdentityCollection());
  }
}
