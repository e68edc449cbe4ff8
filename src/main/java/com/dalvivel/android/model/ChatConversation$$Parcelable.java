/*
 * Flattens a ChatConversation, with its nested groups, users and participants, into an Android
 * Parcel and rebuilds it from one. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection. The static write and read pass that collection down to the Group, User and
 * Participant helpers, so an object reached twice within one parcel is written once and later
 * referred to by its key. read consumes values in exactly the order write produces them, so a
 * field added or moved in one must be mirrored in the other.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatConversation$$Parcelable implements Parcelable, ParcelWrapper<ChatConversation> {
  private ChatConversation chatConversation;

  public ChatConversation$$Parcelable(ChatConversation chatConversation) {
    this.chatConversation = chatConversation;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(chatConversation, parcel, flags, new IdentityCollection());
  }

  public static void write(ChatConversation chatConversation, Parcel parcel, int flags, IdentityCollection identity) {
    // A key other than -1 means this instance was already written earlier in the same parcel. Only
    // that key is emitted, and the reader resolves it back to the same object.
    int identityKey = identity.getKey(chatConversation);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      // register the instance; its index is written so later references can point back to it
      parcel.writeInt(identity.put(chatConversation));
      parcel.writeString(chatConversation.lastMessageSource);
      parcel.writeString(chatConversation.name);
      parcel.writeString(chatConversation.lastMessage);
      parcel.writeInt(chatConversation.changeable ? 1 : 0);
      // A nullable Long is written as a marker int, followed by the value only when present: null
      // writes -1, and 42 writes 1 then 42L. read treats any negative marker as null.
      if (chatConversation.organisation == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(chatConversation.organisation);
      }
      // Maps use the size as the marker, with -1 for null and 0 for empty. Each entry is then its
      // key string followed by the nested object, so two groups give 2, key, group, key, group.
      if (chatConversation.groups == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(chatConversation.groups.size());
        for (Map.Entry<String, Group> groupEntry : chatConversation.groups.entrySet()) {
          parcel.writeString(groupEntry.getKey());
          Group$$Parcelable.write(groupEntry.getValue(), parcel, flags, identity);
        }
      }
      parcel.writeString(chatConversation.id);
      parcel.writeString(chatConversation.type);
      if (chatConversation.users == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(chatConversation.users.size());
        for (Map.Entry<String, User> userEntry : chatConversation.users.entrySet()) {
          parcel.writeString(userEntry.getKey());
          User$$Parcelable.write(userEntry.getValue(), parcel, flags, identity);
        }
      }
      if (chatConversation.participants == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(chatConversation.participants.size());
        // The list holds no keys, so each participant is written as it comes, and the reader
        // rebuilds them in the same order.
        for (ChatConversation.Participant participant : chatConversation.participants) {
          ChatConversation$Participant$$Parcelable.write(participant, parcel, flags, identity);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("unchecked")
  public static ChatConversation read(Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    // A known key is a back-reference. If it is still only reserved, the object it names is still
    // being read further up, so the read is aborted with an exception instead of returning a
    // partly built instance.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ChatConversation) identity.get(identityKey);
    }
    // The object is created and registered before its fields are read, so nested reads that share
    // this IdentityCollection can refer back to it.
    int reservation = identity.reserve();
    ChatConversation chatConversation = new ChatConversation();
    identity.put(reservation, chatConversation);
    chatConversation.lastMessageSource = parcel.readString();
    chatConversation.name = parcel.readString();
    chatConversation.lastMessage = parcel.readString();
    chatConversation.changeable = parcel.readInt() == 1;
    chatConversation.organisation = parcel.readInt() < 0
        ? null : parcel.readLong();
    int groupCount = parcel.readInt();
    HashMap<String, Group> groups;
    if (groupCount < 0) {
      groups = null;
    } else {
      // Maps come back as HashMaps whatever Map type was written, presized for the stored count;
      // the original entry order is not kept.
      groups = new HashMap<String, Group>(org.parceler.MapsUtil.initialHashMapCapacity(groupCount));
      for (int index = 0; index < groupCount; index++) {
        groups.put(parcel.readString(), Group$$Parcelable.read(parcel, identity));
      }
    }
    chatConversation.groups = groups;
    chatConversation.id = parcel.readString();
    chatConversation.type = parcel.readString();
    int userCount = parcel.readInt();
    HashMap<String, User> users;
    if (userCount < 0) {
      users = null;
    } else {
      users = new HashMap<String, User>(org.parceler.MapsUtil.initialHashMapCapacity(userCount));
      for (int index = 0; index < userCount; index++) {
        users.put(parcel.readString(), User$$Parcelable.read(parcel, identity));
      }
    }
    chatConversation.users = users;
    int participantCount = parcel.readInt();
    ArrayList<ChatConversation.Participant> participants = null;
    if (participantCount >= 0) {
      participants = new ArrayList<ChatConversation.Participant>(participantCount);
      for (int index = 0; index < participantCount; index++) {
        participants.add(ChatConversation$Participant$$Parcelable.read(parcel, identity));
      }
    }
    chatConversation.participants = participants;
    // The finished object is also stored under the key read from the parcel, which later
    // back-references in the stream use.
    identity.put(identityKey, chatConversation);
    return chatConversation;
  }

  public static final Parcelable.Creator<ChatConversation$$Parcelable> CREATOR = new Parcelable.Creator<ChatConversation$$Parcelable>() {
    @Override
    public ChatConversation$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel uses its own IdentityCollection, so shared instances are only
      // recovered within a single parcel.
      return new ChatConversation$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChatConversation$$Parcelable[] newArray(int size) {
      return new ChatConversation$$Parcelable[size];
    }
  };

  @Override
  public ChatConversation getParcel() {
    return chatConversation;
  }
}
