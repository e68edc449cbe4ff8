/*
 * Sets the activity's mTimeZone to the zone at the selected position in timeZones, then refreshes
 * the views so they show the new zone.
 */
package event.edit;

import android.view.View;

import com.dalvivel.android.component.events.edit.EditEventActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.TimeZone;

public final class TimeZoneClickListener implements MaterialDialog.ListCallbackSingleChoice {
    public final EditEventActivity activity;
    /**
     * The list is kept as given and not copied, so any change to it after construction affects
     * which zone a position picks.
     */
    public final List timeZones;

    public TimeZoneClickListener(EditEventActivity activity, List timeZones) {
        this.activity = activity;
        this.timeZones = timeZones;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Each list entry is a pair whose first holds the TimeZone; position must index
        // timeZones.
        activity.mTimeZone = (TimeZone) ((androidx.core.util.Pair) timeZones.get(position)).first;
        activity.refreshViews();
        return true;
    }
}
