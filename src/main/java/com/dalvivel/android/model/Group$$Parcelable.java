/*
 * Flattens a Group into an Android Parcel and rebuilds it, wrapping the object so it can travel as
 * a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. Those two must visit fields in exactly the same order, because the parcel
 * carries no field names. The collection numbers each object as it is written, so a repeated
 * reference is stored as just its number, and read uses the numbers to hand back the shared
 * instance. The nested account goes through Account$$Parcelable with the same collection.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Group$$Parcelable
  implements Parcelable, ParcelWrapper<Group>
{
  /**
   * The wrapped object, set once by the constructor and returned unchanged by getParcel.
   */
  private Group group$$0;
  public static final Parcelable.Creator<Group$$Parcelable> CREATOR = new Parcelable.Creator<Group$$Parcelable>()
  {
    @Override
    public Group$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Group$$Parcelable(Group$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Group$$Parcelable[] newArray(int size)
    {
      return new Group$$Parcelable[size];
    }
  };

  public Group$$Parcelable(Group group)
  {
    this.group$$0 = group;
  }

  public static Group read(Parcel parcel, IdentityCollection identities)
  {
    // Every record starts with an identity number: either a reference to an object already read or
    // the key of a new one.
    int identity = parcel.readInt();
    // An instance already seen in this parcel is returned as the shared object
    if (identities.containsKey(identity))
    {
      // A reserved key means that object is still being built further up the call stack, so it has
      // no finished instance to return.
      if (identities.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Group) identities.get(identity);
    }
    // The new object is registered before its fields are read, so nested reads such as the account
    // find it in the collection. It is stored again under the parcel's own identity once complete.
    int reservedIdentity = identities.reserve();
    Group group = new Group();
    identities.put(reservedIdentity, group);
    group.realmSet$dashboardsEnabled(parcel.readInt() == 1);
    // A negative size marks a null map
    int customNamesSize = parcel.readInt();
    HashMap<String, String> customNames;
    if (customNamesSize < 0)
    {
      customNames = null;
    }
    else
    {
      customNames = new HashMap<>(org.parceler.MapsUtil.initialHashMapCapacity(customNamesSize));
      for (int index = 0; index < customNamesSize; index++)
      {
        String key = parcel.readString();
        String value = parcel.readString();
        customNames.put(key, value);
      }
    }
    group.customNames = customNames;
    group.realmSet$eventsEnabled(parcel.readInt() == 1);
    group.realmSet$filesEnabled(parcel.readInt() == 1);
    group.realmSet$chatEnabled(parcel.readInt() == 1);
    group.realmSet$textColor(parcel.readInt());
    // Reads a marker int first: -1 means null and only that one int was written. Otherwise a
    // second int holds the value, so true arrives as 1 then 1.
    group.realmSet$crisisEnabled(parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null);
    group.realmSet$logoUrl(parcel.readString());
    group.realmSet$headerColor(parcel.readInt());
    group.realmSet$activityEnabled(parcel.readInt() == 1);
    group.realmSet$notesEnabled(parcel.readInt() == 1);
    group.realmSet$members(parcel.readInt());
    group.realmSet$name(parcel.readString());
    group.realmSet$id(parcel.readInt());
    group.realmSet$discussionsEnabled(parcel.readInt() == 1);
    group.realmSet$tasksEnabled(parcel.readInt() == 1);
    group.realmSet$friendlyName(parcel.readString());
    group.realmSet$account(Account$$Parcelable.read(parcel, identities));
    identities.put(identity, group);
    return group;
  }

  public static void write(Group group, Parcel parcel, int flags, IdentityCollection identities)
  {
    // -1 means the group has not been written in this pass; any other key is written alone and the
    // reader resolves it to the earlier instance.
    int identity = identities.getKey(group);
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identities.put(group));
    parcel.writeInt(group.realmGet$dashboardsEnabled() ? 1 : 0);
    Map<String, String> customNames = group.customNames;
    if (customNames == null)
    {
      // -1 makes read leave customNames null rather than building an empty map; an empty map is
      // written as 0 with no entries.
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(customNames.size());
      for (Map.Entry<String, String> entry : group.customNames.entrySet())
      {
        parcel.writeString(entry.getKey());
        parcel.writeString(entry.getValue());
      }
    }
    parcel.writeInt(group.realmGet$eventsEnabled() ? 1 : 0);
    parcel.writeInt(group.realmGet$filesEnabled() ? 1 : 0);
    parcel.writeInt(group.realmGet$chatEnabled() ? 1 : 0);
    parcel.writeInt(group.realmGet$textColor());
    // Mirrors the marker-then-value encoding that read expects for crisisEnabled.
    if (group.realmGet$crisisEnabled() == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeInt(group.realmGet$crisisEnabled().booleanValue() ? 1 : 0);
    }
    parcel.writeString(group.realmGet$logoUrl());
    parcel.writeInt(group.realmGet$headerColor());
    parcel.writeInt(group.realmGet$activityEnabled() ? 1 : 0);
    parcel.writeInt(group.realmGet$notesEnabled() ? 1 : 0);
    parcel.writeInt(group.realmGet$members());
    parcel.writeString(group.realmGet$name());
    parcel.writeInt(group.realmGet$id());
    parcel.writeInt(group.realmGet$discussionsEnabled() ? 1 : 0);
    parcel.writeInt(group.realmGet$tasksEnabled() ? 1 : 0);
    parcel.writeString(group.realmGet$friendlyName());
    // Written last, matching the last read, and sharing the collection so an account already seen
    // is written as a reference.
    Account$$Parcelable.write(group.realmGet$account(), parcel, flags, identities);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public Group getParcel()
  {
    return this.group$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new collection per call means identities are shared only within one writeToParcel.
    write(this.group$$0, parcel, flags, new IdentityCollection());
  }
}
