/*
 * Flattens a Note, together with its Group, into an Android Parcel and rebuilds it. It uses
 * Parceler's IdentityCollection so that an object met twice is written once, and each later
 * occurrence is written only as its integer token. writeToParcel and CREATOR each start a fresh
 * registry and hand off to the static write and read methods, which must consume fields in exactly
 * the same order. read passes its registry on to Group$$Parcelable so that instances shared
 * between the two types stay shared.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Note$$Parcelable
        implements Parcelable, ParcelWrapper<com.dalvivel.android.model.Note> {

    /**
     * Object that writeToParcel serialises and getParcel hands back.
     */
    private com.dalvivel.android.model.Note note;

    public Note$$Parcelable(com.dalvivel.android.model.Note note) {
        this.note = note;
    }

    @Override
    public com.dalvivel.android.model.Note getParcel() {
        return note;
    }

    public final static Parcelable.Creator<Note$$Parcelable> CREATOR =
            new Parcelable.Creator<Note$$Parcelable>() {
                @Override
                public Note$$Parcelable createFromParcel(Parcel parcel) {
                    // Each unparcel gets its own registry, so identity sharing only spans a single
                    // parcel read.
                    return new Note$$Parcelable(read(parcel, new IdentityCollection()));
                }

                @Override
                public Note$$Parcelable[] newArray(int size) {
                    return new Note$$Parcelable[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        write(note, parcel, parcelFlags, new IdentityCollection());
    }

    public static Note read(Parcel parcel, IdentityCollection parcelRegistry) {
        // The first int is always the token: either a back-reference to an earlier instance or the
        // key under which a new one follows.
        int token = parcel.readInt();
        if (parcelRegistry.containsKey(token)) {
            // A reserved token belongs to an object whose read has not finished, so reaching it
            // again means a cycle that cannot be resolved here.
            if (parcelRegistry.isReserved(token)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Note) parcelRegistry.get(token);
        }
        // The new Note is registered under a reserved id before its fields are read, so a nested
        // read that points back to it finds an entry.
        int id = parcelRegistry.reserve();
        Note note = new com.dalvivel.android.model.Note();
        parcelRegistry.put(id, note);

        // Field order must mirror write exactly, and any change here needs the same change there;
        // otherwise every later value is read from the wrong slot.
        note.realmSet$viewContent((String) parcel.readString());
        note.realmSet$accountId((int) parcel.readInt());
        note.realmSet$dateCreated((long) parcel.readLong());
        note.realmSet$groupId((int) parcel.readInt());
        note.realmSet$name((String) parcel.readString());
        note.realmSet$id((int) parcel.readInt());
        note.realmSet$editContent((String) parcel.readString());
        note.realmSet$friendlyName((String) parcel.readString());
        // Booleans travel as ints, where 1 is true and any other value is false.
        note.realmSet$dashboard(parcel.readInt() == 1);
        note.realmSet$group(Group$$Parcelable.read(parcel, parcelRegistry));

        // The finished note is also stored under the token read from the parcel, so later
        // back-references carrying that token resolve to it.
        parcelRegistry.put(token, note);
        return note;
    }

    public static void write(Note note, Parcel parcel, int i, IdentityCollection parcelRegistry) {
        // A result of -1 means this note has not yet been written to this parcel, so its full
        // contents follow.
        int token = parcelRegistry.getKey(note);
        if (token != -1) {
            parcel.writeInt(token);
        } else {
            // put assigns the key that read will later see as the token.
            parcel.writeInt(parcelRegistry.put(note));

            parcel.writeString(note.realmGet$viewContent());
            parcel.writeInt(note.realmGet$accountId());
            parcel.writeLong(note.realmGet$dateCreated());
            parcel.writeInt(note.realmGet$groupId());
            parcel.writeString(note.realmGet$name());
            parcel.writeInt(note.realmGet$id());
            parcel.writeString(note.realmGet$editContent());
            parcel.writeString(note.realmGet$friendlyName());
            parcel.writeInt(note.realmGet$dashboard() ? 1 : 0);
            Group$$Parcelable.write(note.realmGet$group(), parcel, i, parcelRegistry);

        }
    }
}
