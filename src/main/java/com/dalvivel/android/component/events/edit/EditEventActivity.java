/*
 * Lets the user create a calendar event or edit one, and hands the result back to the calling
 * screen. onCreate fills the shared state fields (start, end, reminder, zone, rule, all-day flag)
 * from the passed event or from defaults, then wires each view to a picker. Every picker first
 * calls readInputs so the all-day switch is copied into the state. Every picker result writes into
 * that state and calls refreshViews, the one method that redraws the views from it. saveEvent
 * checks the title and the order of the dates, builds a new Event from the state and finishes with
 * RESULT_OK.
 */
package com.dalvivel.android.component.events.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.model.Event;
import com.dalvivel.android.widget.CustomRecurrencePickerDialog;
import com.rabbitsoft.s2bonline.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.ui.base.ToolbarActivity;
import app.ui.util.AvatarUrls;

import event.edit.EditEventCallback;
import event.edit.FinishDialogCallback;
import event.edit.RecurrenceListener;
import event.edit.RemindOptionClickListener;
import event.edit.TimeZoneClickListener;

import org.parceler.Parcels;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Creates an event, or edits the one given as "extra_event", and returns it as "result_note_data".
 * A new event starts on "extra_initial_date" at the next full hour and lasts one hour.
 */
public class EditEventActivity extends ToolbarActivity
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * The event being edited, or null when creating; on save its id, group and attendees are
     * carried over.
     */
    public Event mEvent;
    /**
     * Start and end are changed in place: showDatePicker and showTimePicker get these same
     * instances, and onDateSet and onTimeSet pick one of them by the dialog tag.
     */
    public Calendar mStartDate;
    public Calendar mEndDate;
    /**
     * Null means no reminder.
     */
    public Calendar mRemindDate;
    /**
     * Shown by its raw ID and handed to both the recurrence picker and the saved event.
     */
    public TimeZone mTimeZone;
    /**
     * Null or empty shows the no-recurrence text instead of a rule.
     */
    public String mRecurrenceRule;
    /**
     * Only hides the time views; start and end keep their hour and minute while it is on.
     */
    public boolean mAllDay;

    public EditText mTitleView;
    public EditText mLocationView;
    public EditText mDescriptionView;
    public CompoundButton mAllDayView;
    public TextView mStartDateView;
    public TextView mStartTimeView;
    public TextView mEndDateView;
    public TextView mEndTimeView;
    public TextView mTimeZoneView;
    public TextView mRecurrenceView;
    public TextView mReminderView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_event;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigationEnabled(true);
        mTitleView = findViewById(R.id.title);
        mLocationView = findViewById(R.id.location);
        mDescriptionView = findViewById(R.id.description);
        mAllDayView = findViewById(R.id.all_day);
        mStartDateView = findViewById(R.id.start_date);
        mStartTimeView = findViewById(R.id.start_time);
        mEndDateView = findViewById(R.id.end_date);
        mEndTimeView = findViewById(R.id.end_time);
        mTimeZoneView = findViewById(R.id.time_zone);
        mRecurrenceView = findViewById(R.id.recurrence);
        mReminderView = findViewById(R.id.reminder);

        mEvent = Parcels.unwrap(getIntent().getParcelableExtra("extra_event"));
        // A null mEvent selects create mode everywhere: this title, the defaults below, and no id
        // copied on save.
        setTitle(mEvent == null ? R.string.title_create_event : R.string.title_edit_event);
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        if (mEvent != null) {
            mTimeZone = mEvent.getTimeZone();
            mStartDate.setTimeInMillis(mEvent.getStartDate());
            mEndDate.setTimeInMillis(mEvent.getEndDate());
            mAllDay = mEvent.isAllDay();
            mRecurrenceRule = mEvent.getRecurrenceRule();
            // Only an event that has a reminder gets a reminder date; otherwise mRemindDate stays
            // null.
            if (mEvent.getDateReminder() != null) {
                mRemindDate = Calendar.getInstance();
                mRemindDate.setTimeInMillis(mEvent.getDateReminder());
            }
            mTitleView.setText(mEvent.getFriendlyName());
            mLocationView.setText(mEvent.getLocation());
            mDescriptionView.setText(mEvent.getDescription());
        } else {
            mTimeZone = TimeZone.getDefault();
            Calendar now = Calendar.getInstance();
            // The day comes from extra_initial_date, or from now when it is absent, but the hour
            // comes from now plus one, with minutes and below zeroed. Example: opened at 14:37 for
            // day D, the start is D 15:00 and the end D 16:00. At 23:10 the hour is set to 24,
            // which the lenient Calendar rolls to 00:00 of the day after D.
            mStartDate.setTimeInMillis(getIntent().getLongExtra("extra_initial_date", now.getTimeInMillis()));
            mStartDate.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) + 1);
            mStartDate.set(Calendar.MINUTE, 0);
            mStartDate.set(Calendar.SECOND, 0);
            mStartDate.set(Calendar.MILLISECOND, 0);
            // The end copies the start's millis rather than sharing its Calendar, so the two stay
            // separate objects.
            mEndDate.setTimeInMillis(mStartDate.getTimeInMillis());
            mEndDate.add(Calendar.HOUR_OF_DAY, 1);
        }
        // The switch is set before its listener is attached below, so this does not trigger a
        // refresh.
        mAllDayView.setChecked(mAllDay);

        // The tags route picker results: onDateSet and onTimeSet treat an end tag as mEndDate and
        // any other tag as mStartDate.
        mStartDateView.setOnClickListener(v -> showDatePicker(mStartDate, "dialog_start_date"));
        mEndDateView.setOnClickListener(v -> showDatePicker(mEndDate, "dialog_end_date"));
        mStartTimeView.setOnClickListener(v -> showTimePicker(mStartDate, "dialog_start_time"));
        mEndTimeView.setOnClickListener(v -> showTimePicker(mEndDate, "dialog_end_time"));
        // Toggling all-day copies the switch into mAllDay and redraws, which hides or shows the
        // time views.
        mAllDayView.setOnCheckedChangeListener((button, checked) -> {
            readInputs();
            refreshViews();
        });
        mTimeZoneView.setOnClickListener(v -> showTimeZonePicker());
        mRecurrenceView.setOnClickListener(v -> showRecurrencePicker());
        mReminderView.setOnClickListener(v -> showReminderPicker());
        // The first draw waits until every state field is set.
        refreshViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_event, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Saving from the menu skips the back-press dialog.
            saveEvent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving asks whether to keep the changes.
     */
    @Override
    public void onBackPressed() {
        // The back press is not passed to super, so the screen stays open until one of the
        // dialog's callbacks acts; EditEventCallback handles the positive button and
        // FinishDialogCallback the negative one.
        new MaterialDialog.Builder(this)
                .content(R.string.event_save_prompt)
                .positiveText(R.string.action_save)
                .negativeText(R.string.action_discard)
                .onPositive(new EditEventCallback(this))
                .onNegative(new FinishDialogCallback(this))
                .show();
    }

    /**
     * Copies the all-day switch into the state, so a refresh keeps it.
     */
    public void readInputs() {
        mAllDay = mAllDayView.isChecked();
    }

    /**
     * Shows the state: dates, times (hidden for all-day events), zone, rule and reminder.
     */
    public void refreshViews() {
        // The times are formatted even while hidden, so they are current as soon as all-day is
        // turned off.
        int dateFlags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR;
        mStartDateView.setText(DateUtils.formatDateTime(this, mStartDate.getTimeInMillis(), dateFlags));
        mEndDateView.setText(DateUtils.formatDateTime(this, mEndDate.getTimeInMillis(), dateFlags));
        mStartTimeView.setText(DateUtils.formatDateTime(this, mStartDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
        mEndTimeView.setText(DateUtils.formatDateTime(this, mEndDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
        mStartTimeView.setVisibility(mAllDay ? View.GONE : View.VISIBLE);
        mEndTimeView.setVisibility(mAllDay ? View.GONE : View.VISIBLE);
        mTimeZoneView.setText(mTimeZone.getID());
        mRecurrenceView.setText(TextUtils.isEmpty(mRecurrenceRule) ? getString(R.string.event_no_recurrence) : mRecurrenceRule);
        mReminderView.setText(mRemindDate == null ? getString(R.string.event_no_reminder)
                : DateUtils.formatDateTime(this, mRemindDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }

    /**
     * Returns the event to the caller; a title is required and the end may not come before the
     * start.
     */
    public void saveEvent() {
        readInputs();
        // The title is trimmed, so a title of only spaces counts as empty and nothing is returned.
        String title = mTitleView.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.error_event_title_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an end strictly before the start is refused; an end equal to the start saves a
        // zero-length event.
        if (mEndDate.before(mStartDate)) {
            Toast.makeText(this, R.string.error_event_end_before_start, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Event is built on every save, with the reminder passed as null when none is set.
        Event.Builder builder = new Event.Builder()
                .friendlyName(title)
                .location(mLocationView.getText().toString())
                .description(mDescriptionView.getText().toString())
                .startDate(mStartDate.getTimeInMillis())
                .endDate(mEndDate.getTimeInMillis())
                .allDay(mAllDay)
                .dateReminder(mRemindDate == null ? null : mRemindDate.getTimeInMillis())
                .recurrenceRule(mRecurrenceRule)
                .timeZone(mTimeZone);
        // For an edit, the original id, group and attendees are copied so the result stands for
        // the same event.
        if (mEvent != null) {
            builder.id(mEvent.getId()).groupId(mEvent.getGroupId()).attendees(mEvent.getAttendees());
        }
        Intent result = new Intent();
        result.putExtra("result_note_data", Parcels.wrap(builder.build()));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Opens a date picker seeded with the given calendar's day; the tag later decides which field
     * receives the result.
     */
    public void showDatePicker(Calendar date, String tag) {
        readInputs();
        // Calendar.MONTH is zero-based, and onDateSet passes the month it receives straight to
        // Calendar.set, so both sides use the same numbering.
        DatePickerDialog.newInstance(this, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)).show(getSupportFragmentManager(), tag);
    }

    public void showTimePicker(Calendar date, String tag) {
        readInputs();
        // The final true asks for a 24-hour picker.
        TimePickerDialog.newInstance(this, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true)
                .show(getSupportFragmentManager(), tag);
    }

    public void showTimeZonePicker() {
        readInputs();
        // Each pair holds a zone and the name shown for it; only the names go to the dialog, while
        // TimeZoneClickListener gets the whole list.
        List<Pair<TimeZone, String>> items = AvatarUrls.getTimeZoneOptions();
        String[] names = new String[items.size()];
        // The value stays -1 when the current zone ID isn't in the list, so no item is
        // preselected; if several entries match, the last one wins because the loop doesn't stop.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).second;
            if (items.get(i).first.getID().equals(mTimeZone.getID())) {
                position = i;
            }
        }
        new MaterialDialog.Builder(this)
                .items(names)
                .itemsCallbackSingleChoice(position, new TimeZoneClickListener(this, items))
                .show();
    }

    public void showRecurrencePicker() {
        readInputs();
        Bundle args = new Bundle();
        // The picker gets the start time, the zone ID and the current rule, which may be null.
        args.putLong(CustomRecurrencePickerDialog.BUNDLE_START_TIME_MILLIS, mStartDate.getTimeInMillis());
        args.putString(CustomRecurrencePickerDialog.BUNDLE_TIME_ZONE, mTimeZone.getID());
        args.putString(CustomRecurrencePickerDialog.BUNDLE_RRULE, mRecurrenceRule);
        CustomRecurrencePickerDialog dialog = new CustomRecurrencePickerDialog();
        dialog.setArguments(args);
        dialog.setOnRecurrenceSetListener(new RecurrenceListener(this));
        dialog.show(getSupportFragmentManager(), "dialog_recurrence");
    }

    public void showReminderPicker() {
        readInputs();
        new MaterialDialog.Builder(this)
                .title(R.string.event_reminder)
                .items(R.array.event_remind_options)
                .itemsCallbackSingleChoice(-1, new RemindOptionClickListener(this))
                .show();
    }

    /**
     * The start and end pickers set the day and keep the time; the reminder picker, opened by the
     * custom reminder option, sets the day at the start's time.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        if ("dialog_remind_date".equals(view.getTag())) {
            mRemindDate = Calendar.getInstance();
            // The reminder starts as a copy of the start and only its day is replaced. Example:
            // with a start of D 15:00, picking the day before D gives a reminder at 15:00 on that
            // day.
            mRemindDate.setTimeInMillis(mStartDate.getTimeInMillis());
            mRemindDate.set(year, month, day);
        } else {
            ("dialog_end_date".equals(view.getTag()) ? mEndDate : mStartDate).set(year, month, day);
        }
        refreshViews();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Only hour and minute change; the picker's seconds argument is ignored, so any seconds
        // already in the date are kept.
        Calendar date = "dialog_end_time".equals(view.getTag()) ? mEndDate : mStartDate;
        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
        date.set(Calendar.MINUTE, minute);
        refreshViews();
    }
}
