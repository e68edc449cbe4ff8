/*
 * Turns the chosen reminder option into the activity's mRemindDate, measured back from mStartDate,
 * and then refreshes the views. Positions 0 to 5 are fixed choices. Any other position opens a
 * date picker with the activity as its listener and returns without refreshing.
 */
package event.edit;

import android.view.View;

import com.dalvivel.android.component.events.edit.EditEventActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public final class RemindOptionClickListener implements MaterialDialog.ListCallbackSingleChoice {
    public final EditEventActivity activity;

    public RemindOptionClickListener(EditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The positions must follow the dialog's item order, because each case is chosen only by
        // index.
        switch (position) {
            case 0: {
                activity.mRemindDate = null; // none
                break;
            }
            case 1: {
                activity.mRemindDate = Calendar.getInstance(); // at the start
                // A new Calendar takes mStartDate's millis, so the later add calls shift only the
                // reminder and never the start date. mStartDate must be non-null for every
                // position except 0.
                activity.mRemindDate.setTimeInMillis(activity.mStartDate.getTimeInMillis());
                break;
            }
            case 2: {
                activity.mRemindDate = Calendar.getInstance(); // 10 minutes
                activity.mRemindDate.setTimeInMillis(activity.mStartDate.getTimeInMillis());
                // Example: a start of 14:00 gives a reminder at 13:50, and a start of 00:05 rolls
                // back to 23:55 on the previous day.
                activity.mRemindDate.add(Calendar.MINUTE, -10);
                break;
            }
            case 3: {
                activity.mRemindDate = Calendar.getInstance(); // 30 minutes
                activity.mRemindDate.setTimeInMillis(activity.mStartDate.getTimeInMillis());
                activity.mRemindDate.add(Calendar.MINUTE, -30);
                break;
            }
            case 4: {
                activity.mRemindDate = Calendar.getInstance(); // 1 hour
                activity.mRemindDate.setTimeInMillis(activity.mStartDate.getTimeInMillis());
                activity.mRemindDate.add(Calendar.HOUR_OF_DAY, -1);
                break;
            }
            case 5: {
                activity.mRemindDate = Calendar.getInstance(); // 1 day
                activity.mRemindDate.setTimeInMillis(activity.mStartDate.getTimeInMillis());
                // Subtracting one day of the month keeps the clock time. For example, 1 March
                // 09:00 becomes the last day of February at 09:00.
                activity.mRemindDate.add(Calendar.DAY_OF_MONTH, -1);
                break;
            }
            default: { // custom
                activity.readInputs();
                // The picker opens on the current reminder date, or on today when none is set.
                // Only the year, month and day are passed to it.
                Calendar date = activity.mRemindDate == null ? Calendar.getInstance() : activity.mRemindDate;
                DatePickerDialog.newInstance(activity,
                        date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH),
                        date.get(Calendar.DAY_OF_MONTH)
                ).show(activity.getSupportFragmentManager(), "dialog_remind_date");
                return true; // return immediately - do not refresh the views yet
            }
        }
        // Returning true lets the list keep the clicked item as its single selected choice.
        activity.refreshViews();
        return true;
    }
}
