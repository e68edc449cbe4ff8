/*
 * Converts an Account to and from an Android Parcel so it can be passed in a Bundle or Intent. The
 * wrapper holds one Account. writeToParcel and the CREATOR each start a fresh IdentityCollection
 * and hand off to the static write and read methods, which other wrappers can also call with a
 * shared collection. Fields go into the parcel as a plain sequence with no tags, so write and read
 * must keep exactly the same order.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Account$$Parcelable
    implements Parcelable, ParcelWrapper<Account>
{

    private Account account$$0;

    /**
     * Android rebuilds the wrapper through this creator, and each call decodes one top-level
     * Account with its own identity table.
     */
    public static final Parcelable.Creator<Account$$Parcelable> CREATOR
            = new Creator<Account$$Parcelable>() {


        @Override
        public Account$$Parcelable createFromParcel(Parcel parcel) {
            return new Account$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public Account$$Parcelable[] newArray(int size) {
            return new Account$$Parcelable[size] ;
        }

    };

    public Account$$Parcelable(Account account$$2) {
        account$$0 = account$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(account$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * The first time an instance is seen, this writes its new identity followed by seven fields. A
     * repeat within the same collection writes only the identity. Example: the same Account
     * written twice produces eight values, then one int.
     */
    public static void write(Account account$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(account$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(account$$2);
            parcel.writeInt(identity);
            parcel.writeInt(account$$2.realmGet$backgroundColor());
            parcel.writeString(account$$2.realmGet$domain());
            parcel.writeString(account$$2.realmGet$name());
            parcel.writeInt(account$$2.realmGet$id());
            parcel.writeInt(account$$2.realmGet$textColor());
            parcel.writeString(account$$2.realmGet$friendlyName());
            parcel.writeString(account$$2.realmGet$logoUrl());
        }
    }

    /**
     * Mirrors write: a known identity returns the instance already built and reads no fields.
     */
    public static Account read(Parcel parcel, IdentityCollection identityMap) {
        Account account$$1 = null;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity marks an object that is still being decoded, so it cannot be
            // returned and decoding stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Account)identityMap.get(identity);
            }
        } else {
            // Places the fresh instance in a reserved slot before any field is read.
            int nextId = identityMap.reserve();
            Account account$$2 = new Account();
            account$$1 = account$$2;
            identityMap.put(nextId, account$$2);
            account$$1.realmSet$backgroundColor(parcel.readInt());
            account$$1.realmSet$domain(parcel.readString());
            account$$1.realmSet$name(parcel.readString());
            account$$1.realmSet$id(parcel.readInt());
            account$$1.realmSet$textColor(parcel.readInt());
            account$$1.realmSet$friendlyName(parcel.readString());
            account$$1.realmSet$logoUrl(parcel.readString());
            // Binds the identity read from the parcel to the finished object.
            identityMap.put(identity, account$$1);
            return account$$1;
        }
    }

    @Override
    public Account getParcel() {
        return account$$0;
    }

}
