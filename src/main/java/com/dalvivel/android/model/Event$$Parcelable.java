/*
 * Carries an Event across an Android Parcel by flattening it into primitives, strings and a
 * serialized TimeZone, then rebuilding it field by field. The static write and read must walk the
 * same fifteen fields in the same order. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, which the nested Group$$Parcelable call shares. As a result, an instance
 * reached twice within one parcel is emitted once and then referred to by its integer key.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<Event>
{

    private Event event$$0;

    public Event$$Parcelable(Event event$$1)
    {
        event$$0 = event$$1;
    }

    public int describeContents()
    {
        return 0;
    }

    public Event getParcel()
    {
        return event$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(event$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<Event$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Event$$Parcelable>() {

        public Event$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Event$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Event$$Parcelable[] newArray(int i)
        {
            return new Event$$Parcelable[i];
        }

    }
;

    /**
     * Returns the instance already stored for this key if there is one. Otherwise a new Event is
     * placed in the collection under a reserved key before any field is read, so the nested Group
     * read can see it while it is in progress.
     */
    public static Event read(Parcel parcel, IdentityCollection parcelcontext)
    {
        int i = parcel.readInt();
        if(parcelcontext.containsKey(i))
        {
            // A reserved id means the instance is still being built
            if(parcelcontext.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Event)parcelcontext.get(i);
        }
        int j = parcelcontext.reserve();
        Event event = new Event();
        parcelcontext.put(j, event);
        // dateReminder is nullable, so write emits a marker int: -1 for null, or 1 followed by the
        // long. Any negative marker yields null here, and no long is read.
        Long long1;
        if(parcel.readInt() < 0)
            long1 = null;
        else
            long1 = Long.valueOf(parcel.readLong());
        event.realmSet$dateReminder(long1);
        event.realmSet$endDate(parcel.readLong());
        event.realmSet$attendees(parcel.readInt());
        event.realmSet$timeZoneId(parcel.readString());
        event.realmSet$groupId(parcel.readInt());
        event.realmSet$description(parcel.readString());
        // The TimeZone object travels as a Serializable, separately from the timeZoneId string
        // read above, so the two are restored independently.
        event.timeZone = (TimeZone)parcel.readSerializable();
        event.realmSet$recurrenceRule(parcel.readString());
        boolean flag;
        // allDay travels as an int; only 1 means true, so 0 or any other value gives false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        event.realmSet$allDay(flag);
        event.realmSet$name(parcel.readString());
        event.realmSet$location(parcel.readString());
        event.realmSet$id(parcel.readInt());
        event.realmSet$friendlyName(parcel.readString());
        event.realmSet$startDate(parcel.readLong());
        // The group comes last and is read with the same collection; a group already seen in this
        // parcel comes back as the earlier instance.
        event.realmSet$group(Group$$Parcelable.read(parcel, parcelcontext));
        parcelcontext.put(i, event);
        return event;
    }

    /**
     * An event already keyed in this pass costs a single int; otherwise its new key is written,
     * followed by every field in the order read expects.
     */
    public static void write(Event event, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        int j = parcelcontext.getKey(event);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcelcontext.put(event));
            // Example: a null reminder writes just -1, while a reminder of 5000 writes 1 and then
            // 5000L.
            if(event.realmGet$dateReminder() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(event.realmGet$dateReminder().longValue());
            }
            parcel.writeLong(event.realmGet$endDate());
            parcel.writeInt(event.realmGet$attendees());
            parcel.writeString(event.realmGet$timeZoneId());
            parcel.writeInt(event.realmGet$groupId());
            parcel.writeString(event.realmGet$description());
            parcel.writeSerializable(event.timeZone);
            parcel.writeString(event.realmGet$recurrenceRule());
            int k;
            if(event.realmGet$allDay())
                k = 1;
            else
                k = 0;
            parcel.writeInt(k);
            parcel.writeString(event.realmGet$name());
            parcel.writeString(event.realmGet$location());
            parcel.writeInt(event.realmGet$id());
            parcel.writeString(event.realmGet$friendlyName());
            parcel.writeLong(event.realmGet$startDate());
            Group$$Parcelable.write(event.realmGet$group(), parcel, i, parcelcontext);
        }
    }
}
