/*
 * Receives the recurrence rule chosen in the picker, stores it unchanged in the activity's
 * mRecurrenceRule, and then refreshes the views so they show the new rule.
 */
package event.edit;

import com.dalvivel.android.component.events.edit.EditEventActivity;
import com.dalvivel.android.widget.CustomRecurrencePickerDialog;

public final class RecurrenceListener implements CustomRecurrencePickerDialog.OnRecurrenceSetListener {
    public final EditEventActivity activity;

    public RecurrenceListener(EditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecurrenceSet(String rrule) {
        activity.mRecurrenceRule = rrule;
        activity.refreshViews();
    }
}
