package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import l.c.a_2;
import l.c.b_2;
import l.c.c_2;

/**
 * Parcelable wrapper for ChatConversation.Participant, using the same identity indexing and -1
 * null encoding as the conversation wrapper.
 */
public class ChatConversation$Participant$$Parcelable implements Parcelable, b_2<ChatConversation.Participant> {
  private ChatConversation.Participant participant;

  public ChatConversation$Participant$$Parcelable(ChatConversation.Participant participant) {
    this.participant = participant;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(participant, parcel, flags, new a_2());
  }

  /**
   * The field order name, id, properties must match read exactly.
   */
  public static void write(ChatConversation.Participant participant, Parcel parcel, int flags, a_2 identity) {
    int identityKey = identity.c(participant);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      // register the instance; its index is written so later references can point back to it
      identity.b.add(participant);
      parcel.writeInt(identity.b.size() - 1);
      parcel.writeString(participant.name);
      parcel.writeString(participant.id);
      // A null list is written as -1, and an empty one as 0, with no strings following.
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
  public static ChatConversation.Participant read(Parcel parcel, a_2 identity) {
    int identityKey = parcel.readInt();
    if (identity.a(identityKey)) {
      if (identity.d(identityKey)) throw new c_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ChatConversation.Participant) identity.b(identityKey);
    }
    // The participant is registered before its fields are read, so any reference back to it
    // resolves to this instance.
    int reservation = identity.g();
    ChatConversation.Participant participant = new ChatConversation.Participant();
    identity.f(reservation, participant);
    participant.name = parcel.readString();
    participant.id = parcel.readString();
    int propertyCount = parcel.readInt();
    ArrayList<String> properties;
    // A negative count restores null rather than an empty list.
    if (propertyCount < 0) {
      properties = null;
    } else {
      properties = new ArrayList<String>(propertyCount);
      for (int index = 0; index < propertyCount; index++) {
        properties.add(parcel.readString());
      }
    }
    participant.properties = properties;
    identity.f(identityKey, participant);
    return participant;
  }

  public static final Parcelable.Creator<ChatConversation$Participant$$Parcelable> CREATOR = new Parcelable.Creator<ChatConversation$Participant$$Parcelable>() {
    @Override
    public ChatConversation$Participant$$Parcelable createFromParcel(Parcel parcel) {
      return new ChatConversation$Participant$$Parcelable(read(parcel, new a_2()));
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
