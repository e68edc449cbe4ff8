/*
 * Carries a TaskCategory across an Android Parcel as a wrapper, and its static write and read are
 * also called by the task parcel code with a shared IdentityCollection. Each category is numbered
 * on first write, and a repeat is sent as its number only and read back as the same instance.
 * Fields go out as name, colorIndex and a marker-prefixed id, and read takes them in that exact
 * order.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskCategory$$Parcelable implements Parcelable, ParcelWrapper<com.dalvivel.android.model.TaskCategory> {

    public TaskCategory$$Parcelable(TaskCategory taskCategory) {
        this.wrappedCategory = taskCategory;
    }
    private com.dalvivel.android.model.TaskCategory wrappedCategory;
    /**
     * Each top-level read starts with an empty IdentityCollection, so indexes never carry over
     * between parcels.
     */
    public static final Parcelable.Creator<TaskCategory$$Parcelable> CREATOR = new Parcelable.Creator<TaskCategory$$Parcelable>(){
            @Override
            public TaskCategory$$Parcelable createFromParcel(Parcel parcel) {
                return new TaskCategory$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public TaskCategory$$Parcelable[] newArray(int size) {
                return new TaskCategory$$Parcelable[size];
            }
        };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            write(this.wrappedCategory, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes each category once per IdentityCollection. A category already written is sent as its index
     * alone.
     */
    public static void write(TaskCategory object, Parcel parcel, int flags, IdentityCollection context) {
            // A result of -1 means this category has not been written yet in this context.
            int identity = context.getKey(object);
            if (identity != -1) {
parcel.writeInt(identity);}
               else {
               
            parcel.writeInt(context.put(object));
        parcel.writeString(object.realmGet$name());
        parcel.writeInt(object.realmGet$colorIndex());
        // Nullable Long id: null writes -1 alone, and id 7 writes 1 and then the long 7.
        if (object.realmGet$id() == null) {
parcel.writeInt(-1);}
               else {
parcel.writeInt(1); parcel.writeLong(object.realmGet$id()); }}
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.dalvivel.android.model.TaskCategory getParcel() {
        return this.wrappedCategory;
    }

    public static com.dalvivel.android.model.TaskCategory read(Parcel parcel, IdentityCollection context) {

            int identity;
            identity = parcel.readInt();
            // A known index returns the instance already read in this parcel.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                }
                
                return (com.dalvivel.android.model.TaskCategory) context.get(identity);
            }
            com.dalvivel.android.model.TaskCategory object;
            // Registered before its fields are read so that a back reference met during reading
            // resolves to this instance.
            int id = context.reserve();
            
                object = new com.dalvivel.android.model.TaskCategory();
                context.put(id, object);
                

    String name;
            name = parcel.readString();
            
            object.realmSet$name(name);

int colorIndex;
            colorIndex = parcel.readInt();
            
            object.realmSet$colorIndex(colorIndex);

Long categoryId;
            
        // A negative marker means a null id with no long following.
        if (parcel.readInt() < 0) {
            categoryId = null;
        } else {
            categoryId = parcel.readLong();
        }
    
            object.realmSet$id(categoryId);

            // Stores the completed category under the index read from the parcel.
            context.put(identity, object);
return object;
    }
    
}
