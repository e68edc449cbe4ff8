/*
 * Single-choice dialog callback that sets the fragment's time zone from the chosen row and
 * refreshes its views.
 */
package app.tasks.edit.callbacks;

import android.view.View;

import com.dalvivel.android.component.tasks.edit.EditTaskFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.TimeZone;

public final class TimeZoneSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    public final List timeZones;
    public final EditTaskFragment fragment;

    public TimeZoneSelectListener(EditTaskFragment fragment, List timeZones) {
        this.fragment = fragment;
        this.timeZones = timeZones;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence chars) {
        // which indexes timeZones directly, so the dialog rows must be in the same order as the
        // list; each element must be a Pair whose first value is a TimeZone.
        fragment.mTimeZone = (TimeZone) ((androidx.core.util.Pair) timeZones.get(which)).first;
        fragment.updateViews();

        // Returning true accepts the choice in the dialog.
        return true;
    }
}
