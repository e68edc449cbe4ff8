/*
 * Subclasses the library recurrence picker dialog and adds a listener type under its own name.
 */
package com.dalvivel.android.widget;

import be.billington.calendar.recurrencepicker.RecurrencePickerDialog;

/**
 * The recurrence picker the event editor opens; it hands the chosen rule to its listener.
 */
public class CustomRecurrencePickerDialog extends RecurrencePickerDialog {

    /**
     * Adds no methods; callers can name the listener through this class.
     */
    public interface OnRecurrenceSetListener extends RecurrencePickerDialog.OnRecurrenceSetListener {
    }
}
