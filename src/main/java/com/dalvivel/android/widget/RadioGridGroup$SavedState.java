/*
 * Keeps the ID of a radio group's checked button across state saving, as a Parcelable built on the
 * view's base saved state.
 */
package com.dalvivel.android.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RadioGridGroup$SavedState extends View.BaseSavedState {
    /**
     * <p>The ID of the button selected in the group.</p>
     */
    public int checkedId;

    /**
     * <p>Constructor called from {@link #CREATOR}</p>
     */
    public RadioGridGroup$SavedState(Parcel source) {
        // The superclass must read its part first, because the parcel is read back in the order
        // writeToParcel wrote it.
        super(source);
        checkedId = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checkedId);
    }

    /**
     * The Parcelable machinery uses this to rebuild saved states and arrays of them.
     */
    public static final Parcelable.Creator<RadioGridGroup$SavedState> CREATOR = new Parcelable.Creator() {
        public RadioGridGroup$SavedState createFromParcel(Parcel in) {
            return new RadioGridGroup$SavedState(in);
        }

        public RadioGridGroup$SavedState[] newArray(int size) {
            return new RadioGridGroup$SavedState[size];
        }
    };
}
