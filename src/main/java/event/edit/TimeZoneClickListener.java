package event.edit;

import android.view.View;

import com.dalvivel.android.component.events.edit.EditEventActivity;

import f.a.a.h_2;

import java.util.List;
import java.util.TimeZone;

/**
 * Sets the event time zone from the chosen row.
 */
public final class TimeZoneClickListener implements h_2.e_2{
    public final EditEventActivity activity;
    public final List timeZones;

    public TimeZoneClickListener(EditEventActivity activity, List timeZones) {
        this.activity = activity;
        this.timeZones = timeZones;
    }

    @Override
    public boolean a(h_2 dialog, View itemView, int position, CharSequence text) {
        // Each list entry is a pair whose field a holds the TimeZone; position must index
        // timeZones.
        activity.mTimeZone = (TimeZone) ((b.h.i.b_2) timeZones.get(position)).a;
        activity.refreshViews();
        return true;
    }
}
