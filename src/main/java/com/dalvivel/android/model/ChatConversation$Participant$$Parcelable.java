/*
 * Parcels a ChatConversation.Participant as its name, its id and a nullable list of property
 * strings, and reads them back in the same order. It uses the same identity scheme as the
 * conversation's parcel code. The shared IdentityCollection lets a participant reached twice be
 * written once and resolved to the same instance on reading.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatConversation$Participant$$Parcelable implements Parcelable, ParcelWrapper<ChatConversation.Participant> {
  private ChatConversation.Participant participant;

  public ChatConversation$Participant$$Parcelable(ChatConversation.Participant participant) {
    this.participant = participant;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(participant, parcel, flags, new IdentityCollection());
  }

  public static void write(ChatConversation.Participant participant, Parcel parcel, int flags, IdentityCollection identity) {
    // Returns -1 for an instance not yet written in this parcel; any other value is its earlier
    // key.
    int identityKey = identity.getKey(participant);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      // register the instance; its index is written so later references can point back to it
      parcel.writeInt(identity.put(participant));
      parcel.writeString(participant.name);
      parcel.writeString(participant.id);
      // The list is written as its size followed by each string, or as just -1 for null. An empty
      // list writes 0 and reads back as an empty ArrayList, not null.
      if (participant.properties == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(participant.properties.size());
        for (String property : participant.properties) {
          parcel.writeString(property);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("unchecked")
  public static ChatConversation.Participant read(Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    // A reserved key here means this participant is still being built higher up the read, and the
    // reader refuses it with an exception.
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ChatConversation.Participant) identity.get(identityKey);
    }
    int reservation = identity.reserve();
    ChatConversation.Participant participant = new ChatConversation.Participant();
    identity.put(reservation, participant);
    participant.name = parcel.readString();
    participant.id = parcel.readString();
    int propertyCount = parcel.readInt();
    ArrayList<String> properties;
    if (propertyCount < 0) {
      properties = null;
    } else {
      // Any non-negative count rebuilds an ArrayList holding exactly that many strings, read in
      // order.
      properties = new ArrayList<String>(propertyCount);
      for (int index = 0; index < propertyCount; index++) {
        properties.add(parcel.readString());
      }
    }
    participant.properties = properties;
    identity.put(identityKey, participant);
    return participant;
  }

  public static final Parcelable.Creator<ChatConversation$Participant$$Parcelable> CREATOR = new Parcelable.Creator<ChatConversation$Participant$$Parcelable>() {
    @Override
    public ChatConversation$Participant$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per call means back-references only resolve inside this one
      // parcel.
      return new ChatConversation$Participant$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChatConversation$Participant$$Parcelable[] newArray(int size) {
      return new ChatConversation$Participant$$Parcelable[size];
    }
  };

  @Override
  public ChatConversation.Participant getParcel() {
    return participant;
  }
}
