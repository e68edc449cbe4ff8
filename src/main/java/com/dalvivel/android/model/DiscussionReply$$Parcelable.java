/*
 * Wraps a DiscussionReply so it can cross an Android Parcel, turning it into a stream of
 * primitives and back. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it
 * to the static write and read, which must handle the fields in the same order. The author is
 * delegated to User$$Parcelable with the same collection, so an instance met twice in one pass is
 * written once and afterwards referred to by its integer key.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DiscussionReply$$Parcelable
    implements Parcelable, ParcelWrapper<DiscussionReply>
{

    /**
     * The wrapped reply; getParcel returns it unchanged and writeToParcel serializes it.
     */
    private DiscussionReply discussionReply$$0;

    public DiscussionReply$$Parcelable(DiscussionReply discussionReply$$1)
    {
        discussionReply$$0 = discussionReply$$1;
    }

    public int describeContents()
    {
        return 0;
    }

    public DiscussionReply getParcel()
    {
        return discussionReply$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(discussionReply$$0, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<DiscussionReply$$Parcelable> CREATOR = new android.os.Parcelable.Creator<DiscussionReply$$Parcelable>() {

        public DiscussionReply$$Parcelable createFromParcel(Parcel parcel)
        {
            return new DiscussionReply$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public DiscussionReply$$Parcelable[] newArray(int i)
        {
            return new DiscussionReply$$Parcelable[i];
        }

    }
;

    /**
     * Reads the key first; a key already present in the collection yields the earlier instance
     * instead of a new one. Otherwise a key is reserved and the new object is stored under it
     * before the author is read, so nested reads sharing the collection can find this reply while
     * it is still incomplete.
     */
    public static DiscussionReply read(Parcel parcel, IdentityCollection parcelcontext)
    {
        int i = parcel.readInt();
        if(parcelcontext.containsKey(i))
        {
            // A reserved id means the instance is still being built
            if(parcelcontext.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (DiscussionReply)parcelcontext.get(i);
        }
        int j = parcelcontext.reserve();
        DiscussionReply discussionreply = new DiscussionReply();
        parcelcontext.put(j, discussionreply);
        // The field order here must mirror write exactly: long date, author, discussion id, id,
        // reply text. Any mismatch shifts every later read.
        discussionreply.realmSet$dateCreated(parcel.readLong());
        discussionreply.realmSet$author(User$$Parcelable.read(parcel, parcelcontext));
        discussionreply.realmSet$discussionId(parcel.readInt());
        discussionreply.realmSet$id(parcel.readInt());
        discussionreply.realmSet$reply(parcel.readString());
        parcelcontext.put(i, discussionreply);
        return discussionreply;
    }

    /**
     * An instance already keyed in this pass costs a single int; otherwise the key returned by put
     * is written, followed by the fields in the order read expects.
     */
    public static void write(DiscussionReply discussionreply, Parcel parcel, int i, IdentityCollection parcelcontext)
    {
        int j = parcelcontext.getKey(discussionreply);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcelcontext.put(discussionreply));
            parcel.writeLong(discussionreply.realmGet$dateCreated());
            User$$Parcelable.write(discussionreply.realmGet$author(), parcel, i, parcelcontext);
            parcel.writeInt(discussionreply.realmGet$discussionId());
            parcel.writeInt(discussionreply.realmGet$id());
            parcel.writeString(discussionreply.realmGet$reply());
        }
    }
}
