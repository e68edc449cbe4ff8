/*
 * Wraps a User so it can be sent through an Android Parcel, writing and reading its fields in one
 * fixed order. write puts an int handle first, and a User already registered in the
 * IdentityCollection is written as that handle alone, so repeated references within one write
 * share one entry. read mirrors this: a known handle returns the instance already rebuilt,
 * otherwise it builds a new User and reads the fields back in the order write used. CREATOR and
 * writeToParcel each start a fresh IdentityCollection for their top-level operation.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {

    private User user;

    public User$$Parcelable(User user) {
        this.user = user;
    }


    @Override
    public User getParcel() {
        return user;
    }


    public static final Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {

        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }

    };

    /**
     * The field order here must match read exactly; adding, removing or reordering a field on one
     * side only would shift every later value.
     */
    public static void write(User user, Parcel parcel, int parcelFlags, IdentityCollection identityRegistry) {
        int handle = identityRegistry.getKey(user);
        if (handle != -1) {
            parcel.writeInt(handle);
            return;
        }
        parcel.writeInt(identityRegistry.put(user));
        parcel.writeString(user.realmGet$jobTitle());
        parcel.writeString(user.realmGet$name());
        // The boolean is stored as an int, and read treats only 1 as true.
        parcel.writeInt(user.realmGet$logo() ? 1 : 0);
        parcel.writeString(user.realmGet$organisation());
        parcel.writeString(user.realmGet$telephone());
        parcel.writeInt(user.realmGet$id());
        parcel.writeString(user.realmGet$email());
        parcel.writeString(user.realmGet$username());
    }


    public static User read(Parcel parcel, IdentityCollection identityRegistry) {
        int handle = parcel.readInt();
        if (identityRegistry.containsKey(handle)) {
            // A reserved handle belongs to an instance that is still being built, so returning it
            // would hand back a half-filled object.
            if (identityRegistry.isReserved(handle)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityRegistry.get(handle);
        }
        else {
            // The slot is reserved and filled before the fields are read, so a nested reference to
            // this handle finds the new instance.
            int position = identityRegistry.reserve();
            User user = new User();
            identityRegistry.put(position, user);
            user.realmSet$jobTitle(parcel.readString());
            user.realmSet$name(parcel.readString());
            user.realmSet$logo(parcel.readInt() == 1);
            user.realmSet$organisation(parcel.readString());
            user.realmSet$telephone(parcel.readString());
            user.realmSet$id(parcel.readInt());
            user.realmSet$email(parcel.readString());
            user.realmSet$username(parcel.readString());
            // The new User is also registered under the handle read from the parcel, which later
            // back-references in the same parcel use.
            identityRegistry.put(handle, user);
            return user;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(user, parcel, flags, new IdentityCollection());
    }

}
