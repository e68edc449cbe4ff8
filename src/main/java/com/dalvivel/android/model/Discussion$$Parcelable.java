/*
 * Discussion$$Parcelable carries a Discussion across an Android Parcel using the same
 * identity-keyed scheme as Crisis$$Parcelable. An object seen for the first time is written with a
 * new key followed by its fields, and a repeat is written as its key only. Scalar fields go
 * through the Discussion realmGet$/realmSet$ accessors and the replies list through the public
 * field. Nested users, replies and the group go through their own helpers, which share one
 * IdentityCollection.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Discussion$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalvivel.android.model.Discussion>
{

  private com.dalvivel.android.model.Discussion discussion$$0;

  public Discussion$$Parcelable(com.dalvivel.android.model.Discussion discussion$$2) {
    discussion$$0 = discussion$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(discussion$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.dalvivel.android.model.Discussion discussion$$1, Parcel parcel$$3, int flags, IdentityCollection identity$$1) {
    int identity$$2 = identity$$1.getKey(discussion$$1);
    if (identity$$2 != -1) {
      parcel$$3.writeInt(identity$$2);
    } else {
      parcel$$3.writeInt(identity$$1.put(discussion$$1));
      // Primitive long and int fields cannot be null, so they are written with no presence flag,
      // and read takes them back directly with readLong and readInt.
      parcel$$3.writeLong(discussion$$1.realmGet$dateCreated());
      // replies is taken from the field rather than getReplies, so a null list is written as -1
      // and restored as null, not as the empty list that getReplies would give.
      List<com.dalvivel.android.model.DiscussionReply> list$$1 = discussion$$1.replies;
      if (list$$1 == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(list$$1.size());
        for (com.dalvivel.android.model.DiscussionReply discussionreply$$0 : discussion$$1.replies) {
          DiscussionReply$$Parcelable.write(discussionreply$$0, parcel$$3, flags, identity$$1);
        }
      }
      parcel$$3.writeString(discussion$$1.realmGet$repliesCountStr());
      // author and lastReplier are written as separate entries, so if both are the same User
      // object, the second is written as only the key of the first.
      User$$Parcelable.write(discussion$$1.realmGet$author(), parcel$$3, flags, identity$$1);
      parcel$$3.writeString(discussion$$1.realmGet$name());
      parcel$$3.writeString(discussion$$1.realmGet$description());
      parcel$$3.writeInt(discussion$$1.realmGet$id());
      parcel$$3.writeLong(discussion$$1.realmGet$lastModified());
      User$$Parcelable.write(discussion$$1.realmGet$lastReplier(), parcel$$3, flags, identity$$1);
      parcel$$3.writeString(discussion$$1.realmGet$friendlyName());
      Group$$Parcelable.write(discussion$$1.realmGet$group(), parcel$$3, flags, identity$$1);
    }
  }

  @Override
  public com.dalvivel.android.model.Discussion getParcel() {
    return discussion$$0;
  }

  public static final Parcelable.Creator<Discussion$$Parcelable> CREATOR = new Parcelable.Creator<Discussion$$Parcelable>() {
    @Override
    public Discussion$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new Discussion$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public Discussion$$Parcelable[] newArray(int size) {
      return new Discussion$$Parcelable[size];
    }
  };

  public static com.dalvivel.android.model.Discussion read(Parcel parcel$$5, IdentityCollection identity$$3) {
    int identity$$4 = parcel$$5.readInt();
    // A known key returns the shared instance, unless it is still only reserved, in which case the
    // read ends with ParcelerRuntimeException.
    if (identity$$3.containsKey(identity$$4)) {
      if (identity$$3.isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.dalvivel.android.model.Discussion) identity$$3.get(identity$$4);
      }
    } else {
      com.dalvivel.android.model.Discussion discussion$$3;
      com.dalvivel.android.model.Discussion discussion$$6;

      // Registering the empty Discussion first lets nested replies, users or the group that point
      // back to it get this same instance.
      int reservation$$0 = identity$$3.reserve();
      discussion$$6 = new com.dalvivel.android.model.Discussion();
      identity$$3.put(reservation$$0, discussion$$6);
      // The reads follow write's field order exactly, so any field added to one method must be
      // added at the same position in the other.
      discussion$$6.realmSet$dateCreated(parcel$$5.readLong());
      List<com.dalvivel.android.model.DiscussionReply> list$$2;

      int size$$0 = parcel$$5.readInt();
      if (size$$0 < 0) {
        list$$2 = null;
      } else {
        list$$2 = new ArrayList<com.dalvivel.android.model.DiscussionReply>(size$$0);
        for (int index$$0 = 0; index$$0 < size$$0; index$$0++) {
          list$$2.add(DiscussionReply$$Parcelable.read(parcel$$5, identity$$3));
        }
      }
      discussion$$6.replies = list$$2;
      discussion$$6.realmSet$repliesCountStr(parcel$$5.readString());
      discussion$$6.realmSet$author(User$$Parcelable.read(parcel$$5, identity$$3));
      discussion$$6.realmSet$name(parcel$$5.readString());
      discussion$$6.realmSet$description(parcel$$5.readString());
      discussion$$6.realmSet$id(parcel$$5.readInt());
      discussion$$6.realmSet$lastModified(parcel$$5.readLong());
      discussion$$6.realmSet$lastReplier(User$$Parcelable.read(parcel$$5, identity$$3));
      discussion$$6.realmSet$friendlyName(parcel$$5.readString());
      discussion$$6.realmSet$group(Group$$Parcelable.read(parcel$$5, identity$$3));
      discussion$$3 = discussion$$6;
      // Later back-references to this key return the finished object.
      identity$$3.put(identity$$4, discussion$$3);
      return discussion$$3;
    }
  }

}
