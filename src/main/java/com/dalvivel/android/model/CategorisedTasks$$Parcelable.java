/*
 * Converts a CategorisedTasks to and from an Android Parcel, together with its category list, its
 * uncategorised task list and its map from category id to tasks. Nested TaskCategory and Task
 * values go to their own wrappers' static write and read methods, all sharing one
 * IdentityCollection. A Task that appears in several lists is therefore written in full once and
 * later as its identity alone. Nulls are encoded inline: -1 stands for a null Long, list or map,
 * while a count or a 1 flag comes before real data. Fields always follow the order groupId,
 * categories, uncategorisedTasks, map.
 */
package com.dalvivel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategorisedTasks$$Parcelable
    implements Parcelable, ParcelWrapper<CategorisedTasks>
{

    /**
     * The wrapped object: writeToParcel writes it and getParcel returns it.
     */
    private CategorisedTasks categorisedTasks$$0;

    /**
     * Android's entry point for rebuilding the wrapper. Every decode gets its own fresh identity
     * table.
     */
    public static final Parcelable.Creator<CategorisedTasks$$Parcelable> CREATOR
            = new Creator<CategorisedTasks$$Parcelable>() {


        @Override
        public CategorisedTasks$$Parcelable createFromParcel(Parcel parcel) {
            return new CategorisedTasks$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public CategorisedTasks$$Parcelable[] newArray(int size) {
            return new CategorisedTasks$$Parcelable[size] ;
        }

    };

    public CategorisedTasks$$Parcelable(CategorisedTasks categorisedTasks$$2) {
        categorisedTasks$$0 = categorisedTasks$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(categorisedTasks$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written within the same collection is written as its identity alone.
     * Otherwise the identity is followed by the four fields.
     */
    public static void write(CategorisedTasks categorisedTasks$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(categorisedTasks$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(categorisedTasks$$2);
            parcel.writeInt(identity);
            // A null groupId writes -1. Otherwise it writes 1 and then the long, so 42L costs one
            // int and one long.
            if (categorisedTasks$$2.groupId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(categorisedTasks$$2.groupId.longValue());
            }
            if (categorisedTasks$$2.categories == null) {
                parcel.writeInt(-1);
            } else {
                // The list size goes before the elements so read can presize the list and loop.
                // Example: two categories write 2, then each category's encoding.
                parcel.writeInt(categorisedTasks$$2.categories.size());
                for (TaskCategory taskCategory : categorisedTasks$$2.categories) {
                    TaskCategory$$Parcelable.write(taskCategory, parcel, flags, identityMap);
                }
            }
            if (categorisedTasks$$2.uncategorisedTasks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(categorisedTasks$$2.uncategorisedTasks.size());
                for (Task task : categorisedTasks$$2.uncategorisedTasks) {
                    Task$$Parcelable.write(task, parcel, flags, identityMap);
                }
            }
            if (categorisedTasks$$2.categorisedTasks == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(categorisedTasks$$2.categorisedTasks.size());
                // Each entry writes its key as a flag plus a long, then its task list as a count
                // plus the tasks. Example: the map {5: [t]} writes 1, 1, 5, 1 and then t's
                // encoding.
                for (Map.Entry<Long, List<Task>> entry : categorisedTasks$$2.categorisedTasks.entrySet()) {
                    if (entry.getKey() == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeLong(entry.getKey().longValue());
                    }
                    if (entry.getValue() == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(entry.getValue().size());
                        for (Task taskValue : entry.getValue()) {
                            Task$$Parcelable.write(taskValue, parcel, flags, identityMap);
                        }
                    }
                }
            }
        }
    }

    /**
     * Consumes values in exactly the order write produced them. A mismatch in one field shifts
     * every later read.
     */
    public static CategorisedTasks read(Parcel parcel, IdentityCollection identityMap) {
        CategorisedTasks categorisedTasks$$1 = null;
        int identity = parcel.readInt();
        HashMap<Long, List<Task>> hashMap$$0;
        if (identityMap.containsKey(identity)) {
            // A reserved identity is an object that is still under construction. This format
            // cannot hand it back, so decoding stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (CategorisedTasks)identityMap.get(identity);
            }
        } else {
            // Reserves a slot and places the fresh instance there before any field is read. The
            // identity from the parcel is bound to it only at the end.
            int nextId = identityMap.reserve();
            CategorisedTasks categorisedTasks$$2 = new CategorisedTasks();
            categorisedTasks$$1 = categorisedTasks$$2;
            identityMap.put(nextId, categorisedTasks$$2);
            int groupId$$1 = parcel.readInt();
            // Any negative flag means null. The writer uses -1 for null and 1 before a value.
            Long groupId = groupId$$1 < 0 ? null : parcel.readLong();
            categorisedTasks$$1.groupId = groupId;
            int categories$$1 = parcel.readInt();
            ArrayList<TaskCategory> categories;
            // A negative count restores null, while zero gives an empty list, so the two cases
            // stay distinct.
            if (categories$$1 < 0) {
                categories = null;
            } else {
                categories = new ArrayList<TaskCategory>(categories$$1);
                for (int i$$2 = 0 ; i$$2 < categories$$1 ; i$$2++) {
                    categories.add(TaskCategory$$Parcelable.read(parcel, identityMap));
                }
            }
            categorisedTasks$$1.categories = categories;
            int uncategorisedTasks$$1 = parcel.readInt();
            ArrayList<Task> uncategorisedTasks;
            if (uncategorisedTasks$$1 < 0) {
                uncategorisedTasks = null;
            } else {
                uncategorisedTasks = new ArrayList<Task>(uncategorisedTasks$$1);
                for (int i$$3 = 0 ; i$$3 < uncategorisedTasks$$1 ; i$$3++) {
                    uncategorisedTasks.add(Task$$Parcelable.read(parcel, identityMap));
                }
            }
            categorisedTasks$$1.uncategorisedTasks = uncategorisedTasks;
            int categorisedTasks$$3 = parcel.readInt();
            HashMap<Long, List<Task>> categorisedTasks;
            if (categorisedTasks$$3 < 0) {
                hashMap$$0 = null;
            } else {
                // The map is presized from the entry count through MapsUtil.initialHashMapCapacity.
                hashMap$$0 = new HashMap<Long, List<Task>>(org.parceler.MapsUtil.initialHashMapCapacity(categorisedTasks$$3));
                for (int i$$4 = 0 ; i$$4 < categorisedTasks$$3 ; i$$4++) {
                    // Keys use the same flag-then-long encoding as groupId, so a null key survives
                    // the round trip.
                    Long key$$1 = parcel.readInt() < 0 ? null : parcel.readLong();
                    int value$$1 = parcel.readInt();
                    ArrayList<Task> value$$2;
                    if (value$$1 < 0) {
                        value$$2 = null;
                    } else {
                        value$$2 = new ArrayList<Task>(value$$1);
                        for (int i$$5 = 0 ; i$$5 < value$$1 ; i$$5++) {
                            value$$2.add(Task$$Parcelable.read(parcel, identityMap));
                        }
                    }
                    hashMap$$0.put(key$$1, value$$2);
                }
            }
            categorisedTasks = hashMap$$0;
            categorisedTasks$$1.categorisedTasks = categorisedTasks;
            // Binds the parcel's identity to the finished object.
            identityMap.put(identity, categorisedTasks$$1);
            return categorisedTasks$$1;
        }
    }

    @Override
    public CategorisedTasks getParcel() {
        return categorisedTasks$$0;
    }

}
