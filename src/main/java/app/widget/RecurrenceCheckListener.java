/*
 * Keeps the recurrence dialog's model in step with a switch: checked stores 1 and unchecked stores
 * 0 in recurrenceState, and then the dialog refreshes itself.
 */
package app.widget;

import android.widget.CompoundButton;

import com.dalvivel.android.widget.CustomRecurrencePickerDialog;

public final class RecurrenceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CustomRecurrencePickerDialog dialog;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean changeSelected) {
        // Store the switch state and refresh the dialog.
        dialog.model.recurrenceState = changeSelected ? 1 : 0;
        dialog.updateDialog();
    }

    public RecurrenceCheckListener(CustomRecurrencePickerDialog dialog) {
        this.dialog = dialog;
    }
}
