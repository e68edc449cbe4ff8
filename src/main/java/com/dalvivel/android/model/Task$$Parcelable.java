/*
 * Moves a Task across an Android Parcel and back, wrapping it so it can be handed to Parcelable
 * APIs. writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write
 * or read. These walk the task's fields in one fixed order and hand the author, category and group
 * to their own wrapper classes with the same collection. The collection numbers each object the
 * first time it is seen, so a reference already written goes out as its number only and comes back
 * as the same instance. read must consume fields in exactly the order write produced them, because
 * reordering one side alone misreads every later field.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Task$$Parcelable implements Parcelable, ParcelWrapper<com.dalvivel.android.model.Task> {

    public Task$$Parcelable(Task task) {
        this.wrappedTask = task;
    }
    private com.dalvivel.android.model.Task wrappedTask;
    /**
     * Rebuilds the wrapper on the receiving side, and every call starts with an empty
     * IdentityCollection, so object numbering is local to one parcel.
     */
    public static final Parcelable.Creator<Task$$Parcelable> CREATOR = new Parcelable.Creator<Task$$Parcelable>(){
            @Override
            public Task$$Parcelable createFromParcel(Parcel parcel) {
                return new Task$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public Task$$Parcelable[] newArray(int size) {
                return new Task$$Parcelable[size];
            }
        };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            // A fresh collection here means numbering restarts for each top-level task written.
            write(this.wrappedTask, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes each object once per IdentityCollection. A repeat reference writes only the index it got
     * the first time, so shared or cyclic objects are not written twice.
     */
    public static void write(Task object, Parcel parcel, int flags, IdentityCollection context) {
            // getKey yields -1 for an object not yet written in this context, and any other value
            // is the index it was given earlier.
            int identity = context.getKey(object);
            if (identity != -1) {
parcel.writeInt(identity);}
               else {
               
            // put assigns the next index, and that index is written before any field so read can
            // register the new object under it first.
            parcel.writeInt(context.put(object));
        parcel.writeString(object.realmGet$recurId());
        // The same context is passed on, so a User referenced by several objects in this parcel is
        // written in full only once.
        com.dalvivel.android.model.User$$Parcelable.write(object.realmGet$author(), parcel, flags, context);
        parcel.writeString(object.realmGet$timeZoneId());
        parcel.writeLong(object.realmGet$dueDate());
        parcel.writeString(object.realmGet$description());
        // timeZone has no realm accessor, so it is written with Java serialization, which works
        // because java.util.TimeZone is Serializable.
        parcel.writeSerializable(object.timeZone);
        // The boolean travels as 1 or 0, and read treats only 1 as true.
        parcel.writeInt(object.realmGet$completed() ? 1 : 0);
        parcel.writeString(object.realmGet$recurrence());
        parcel.writeLong(object.realmGet$dateCreated());
        parcel.writeString(object.realmGet$name());
        // Nullable progress uses a marker int: null writes -1 alone, while 40 writes 1 and then
        // 40, and read tells the two apart by checking whether the marker is negative.
        if (object.realmGet$progress() == null) {
parcel.writeInt(-1);}
               else {
parcel.writeInt(1); parcel.writeInt(object.realmGet$progress()); }
        parcel.writeInt(object.realmGet$id());
        parcel.writeLong(object.realmGet$lastModified());
        com.dalvivel.android.model.TaskCategory$$Parcelable.write(object.realmGet$category(), parcel, flags, context);
        parcel.writeString(object.realmGet$friendlyName());
        com.dalvivel.android.model.Group$$Parcelable.write(object.realmGet$group(), parcel, flags, context);
        parcel.writeString(object.realmGet$status());
        parcel.writeInt(object.realmGet$statusCode());}
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.dalvivel.android.model.Task getParcel() {
        return this.wrappedTask;
    }

    public static com.dalvivel.android.model.Task read(Parcel parcel, IdentityCollection context) {

            int identity;
            identity = parcel.readInt();
            // An index seen earlier in this parcel returns the instance already built, so shared
            // references stay one object after reading.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                }
                
                return (com.dalvivel.android.model.Task) context.get(identity);
            }
            com.dalvivel.android.model.Task object;
            // The object is registered before its fields are read, so a nested field that points
            // back to this task resolves to this same partly filled instance instead of recursing.
            int id = context.reserve();
            
                object = new com.dalvivel.android.model.Task();
                context.put(id, object);
                

    String recurId;
            recurId = parcel.readString();
            
            object.realmSet$recurId(recurId);

com.dalvivel.android.model.User author;
            
            // Reads the author with the shared context, and this call must stay in the same
            // position as the author write.
            author = com.dalvivel.android.model.User$$Parcelable.read(parcel, context);
    
            object.realmSet$author(author);

String timeZoneId;
            timeZoneId = parcel.readString();
            
            object.realmSet$timeZoneId(timeZoneId);

long dueDate;
            dueDate = parcel.readLong();
            
            object.realmSet$dueDate(dueDate);

String description;
            description = parcel.readString();
            
            object.realmSet$description(description);

TimeZone timeZone;
            
        // Cast back from the serialized form written by write.
        timeZone = (TimeZone) parcel.readSerializable();
    
            object.timeZone = timeZone;

boolean completed;
            
        completed = parcel.readInt() == 1;
    
            object.realmSet$completed(completed);

String recurrence;
            recurrence = parcel.readString();
            
            object.realmSet$recurrence(recurrence);

long dateCreated;
            dateCreated = parcel.readLong();
            
            object.realmSet$dateCreated(dateCreated);

String name;
            name = parcel.readString();
            
            object.realmSet$name(name);

Integer progress;
            
        // Marker int: a negative value means progress was null and no value follows, otherwise the
        // next int is the value.
        if (parcel.readInt() < 0) {
            progress = null;
        } else {
            progress = parcel.readInt();
        }
    
            object.realmSet$progress(progress);

int taskId;
            taskId = parcel.readInt();
            
            object.realmSet$id(taskId);

long lastModified;
            lastModified = parcel.readLong();
            
            object.realmSet$lastModified(lastModified);

com.dalvivel.android.model.TaskCategory category;
            
            category = com.dalvivel.android.model.TaskCategory$$Parcelable.read(parcel, context);
    
            object.realmSet$category(category);

String friendlyName;
            friendlyName = parcel.readString();
            
            object.realmSet$friendlyName(friendlyName);

com.dalvivel.android.model.Group group;
            
            group = com.dalvivel.android.model.Group$$Parcelable.read(parcel, context);
    
            object.realmSet$group(group);

String status;
            status = parcel.readString();
            
            object.realmSet$status(status);

int statusCode;
            statusCode = parcel.readInt();
            
            object.realmSet$statusCode(statusCode);

            // Registers the finished object under the index read from the parcel, so later
            // references to that index in the same parcel return it.
            context.put(identity, object);
return object;
    }
    
}
