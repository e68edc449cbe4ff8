/*
 * Edits a task's progress, status, title, HTML description, due date and time zone. These values
 * live in saved-state fields that updateViews copies into the views and readViews copies back. A
 * new task starts from empty fields and the device time zone; an existing task is loaded from its
 * arguments only on first creation. Picking a date chains a time picker, and both pickers write
 * mDate directly. Saving validates the title, maps the status position to a code and hands a built
 * Task to taskSavedListener.
 */
package com.dalvivel.android.component.tasks.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.bundler.args.GroupArgsBundler;
import app.bundler.args.TaskArgsBundler;
import app.tasks.edit.callbacks.SpinnerSelectionAdapter;
import app.tasks.edit.callbacks.TimeZoneSelectListener;
import app.ui.mvp.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.AvatarUrls;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import androidx.core.util.Pair;

import icepick.Icepick;
import icepick.State;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import jp.wasabeef.richeditor.RichEditor;

@FragmentWithArgs
public class EditTaskFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener
{
	public static final String TAG = EditTaskFragment.class.getName();

	/**
	 * Receives the task built when the user saves
	 */
	public interface OnTaskSavedListener
	{
		/**
		 * Called only after the title check in finishWithResult passes.
		 */
		void onTaskSaved(Task task);
	}

	/*
	 Instance State
	 */
	@Arg(bundler = TaskArgsBundler.class, required = false) @State(ParcelableBundler.class) public Task mTask;
	/**
	 * A null mTask means a new task is being created. That decides where the fields are loaded
	 * from and whether identity is copied on save; this group is replaced on save when an existing
	 * task has its own.
	 */
	@Arg(bundler= GroupArgsBundler.class, required = false) @State(ParcelableBundler.class) public Group mGroup;
	@State public int mProgress;
	@State public String mTitle;
	@State public String mDetails;
	/**
	 * Spinner position, which is also the index mapped to a status code on save; 4 is COMPLETED.
	 */
	@State public int mStatus;
	/**
	 * Due date in epoch milliseconds; zero or below shows the no-due-date text.
	 */
	@State public long mDate;
	/**
	 * Must be non-null before updateViews runs, because it calls getID on this value.
	 */
	@State public TimeZone mTimeZone;

	/*
	 Arguments
	 */
	@Arg(required = false) public boolean hideSaveButton;

	/*
	 Injected Views
	 */
	@BindView(R.id.progress_seek_bar) public SeekBar mProgressSeekBar;
	@BindView(R.id.progress_text_view) public TextView mProgressText;
	@BindView(R.id.status) public Spinner mStatusView;
	@BindView(R.id.due_date) public TextView mDateView;
	@BindView(R.id.title) public EditText mTitleView;
	@BindView(R.id.description) public RichEditor mDetailsView;
	@BindView(R.id.action_save) public View mActionSave;
	@BindView(R.id.time_zone) public TextView mTimeZoneView;

	/*
	 Injected Resources
	 */
	@BindString(R.string.task_description) public String mStringTaskDescription;
	@BindArray(R.array.task_status_items) public String[] mTaskStatusItems;
	@BindColor(android.R.color.transparent) public int mColorTransparent;

	/*
	 Task Result Listener
	 */
	public OnTaskSavedListener taskSavedListener;

	@Override
	public int getLayoutRes()
	{
		return R.layout.fragment_edit_task;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		//configure spinner
		mStatusView.setOnItemSelectedListener(null);
		mStatusView.setAdapter(new SpinnerSelectionAdapter(getActivity(), mTaskStatusItems, mStatusView));
		mStatusView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Tracks the selection as it changes; readViews also reads the position directly.
				mStatus = position;
			}

			@Override public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		//description rich text editor
		mDetailsView.setPlaceholder(mStringTaskDescription);
		mDetailsView.setEditorBackgroundColor(mColorTransparent);

		//save button visible or not
		mActionSave.setVisibility(hideSaveButton ? View.GONE : View.VISIBLE);

		// The saved fields are restored before they are read; the base class restores them only
		// after this method.
		if(savedInstanceState != null) Icepick.restoreInstanceState(this, savedInstanceState);

		//if new, load task from arguments
		if(savedInstanceState == null && mTask != null)
		{
			// A task with no progress value starts at 0.
			mProgress = mTask.getProgress() != null ? mTask.getProgress() : 0;
			mTitle = mTask.getFriendlyName();
			mDetails = mTask.getDescription();
			mStatus = mTask.getStatusCode();
			mDate = mTask.getDueDate();
			mTimeZone = mTask.getTimeZone();
		}

		//default to this device / user's time zone
		if(mTask == null && mTimeZone == null)
		{
			mTimeZone = TimeZone.getDefault();
		}

		//Init views with data
		updateViews();

		// Attached after updateViews, so the initial setProgress does not go through this
		// listener.
		mProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override @SuppressLint("SetTextI18n")
			public void onProgressChanged(SeekBar seek, int progress, boolean fromUser)
			{
				mProgress = progress;
				mProgressText.setText(progress + "%");
			}

			@Override public void onStartTrackingTouch(SeekBar seekBar)
			{
				//not used
			}

			@Override public void onStopTrackingTouch(SeekBar seekBar)
			{
				// Releasing the bar at 100 marks the task done. Fields are first read from the
				// views so that typed edits survive updateViews, then status 4 selects COMPLETED
				// in the spinner.
				if(mProgress >= 100)
				{
					readViews();
					mStatus = 4; //set to COMPLETED
					updateViews();
				}
			}
		});
	}

	/**
	 * Reflects task data into views
	 */
	@SuppressLint("SetTextI18n")
	public final void updateViews()
	{
		//progress and status
		{
			mProgressSeekBar.setProgress(mProgress);
			mProgressText.setText(mProgress + "%");
			mStatusView.setSelection(mStatus);
		}

		mTitleView.setText(mTitle);
		mDetailsView.setHtml(mDetails);
		mTimeZoneView.setText(mTimeZone.getID());

		// For example, a new task has mDate 0 and shows the no-due-date string.
		if(mDate > 0)
		{
			DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
			// Formatting in the task's zone means the same instant can read differently from
			// device time.
			format.setTimeZone(mTimeZone);
			mDateView.setText(format.format(new Date(mDate)));
		}
		else
		{
			mDateView.setText(R.string.task_no_due_date);
		}
	}

	/**
	 * Reflects view's data into resource information
	 */
	public final void readViews()
	{
		// Date and time zone are not read here, because the picker callbacks set them directly.
		mTitle = mTitleView.getText().toString();
		mProgress = mProgressSeekBar.getProgress();
		mDetails = mDetailsView.getHtml();
		mStatus = mStatusView.getSelectedItemPosition();
	}

	@OnClick(R.id.action_save)
	public void finishWithResult()
	{
		readViews();//read from views into resource
		// A blank title such as three spaces trims to empty, shows a toast and builds nothing.
		if(mTitle == null || mTitle.trim().isEmpty())
		{
			Toast.makeText(getActivity(), R.string.error_task_title_empty, Toast.LENGTH_SHORT).show();
			return;
		}

		// The listener is not saved state; when it is null, a save validates the title and then
		// does nothing.
		if(taskSavedListener != null)
		{
			// Stays null for a position outside 0 to 4, such as -1 when the spinner has no
			// selection.
			String statusCode = null;
			switch(mStatus)
			{
				case 0:
					statusCode = "NOT_STARTED";
					break;
				case 1:
					statusCode = "IN_PROGRESS";
					break;
				case 2:
					statusCode = "DEFERRED";
					break;
				case 3:
					statusCode = "WAITING";

					break;
				case 4:
					statusCode = "COMPLETED";
					break;
			}

			// The group set here is the current mGroup; it is replaced below when an existing task
			// supplies its own.
			Task.Builder builder = new Task.Builder()
					.group(mGroup)
					.status(statusCode)
					.statusCode(mStatus)
					.friendlyName(mTitle)
					.description(mDetails)
					.dueDate(mDate)
					.timeZone(mTimeZone)
					.progress(mProgress);

			if(mTask != null)
			{
				// Editing keeps the existing task's identity, author, group, completion flag and
				// timestamps; the other values come from the form.
				builder
						.id(mTask.getId())
						.author(mTask.getAuthor())
						.group(mTask.getGroup())
						.completed(mTask.isCompleted())
						.timeZone(mTimeZone)
						.dateCreated(mTask.getDateCreated())
						.lastModified(mTask.getLastModified());
			}

			taskSavedListener.onTaskSaved(builder.build());
		}
	}

	/**
	 * Starts date/time picker dialog
	 */
	@OnClick(R.id.due_date)
	public void showSetDateDialog()
	{
		// The picker opens on mDate in the task zone; with no due date that is around the 1970
		// epoch.
		Calendar calendar = Calendar.getInstance(mTimeZone);
		calendar.setTimeInMillis(mDate);
		DatePickerDialog fragment = new DatePickerDialog();
		fragment.initialize(this, calendar);
		fragment.show(requireActivity().getSupportFragmentManager(), "TaskDatePickerDialog");
	}

	/**
	 * Starts dialog to let the user pick a time zone
	 */
	@OnClick(R.id.time_zone)
	public void showTimeZonePicker()
	{
		//reflect any field entry back to task state
		readViews();

		// Each option pairs a TimeZone with its display name.
		List<Pair<TimeZone, String>> items = AvatarUrls.getTimeZoneOptions();
		String[] names = new String[items.size()];

		int position = -1;//not currently a valid selection

		//build string array - find currently selected
		for(int i = 0; i < items.size(); i++)
		{
			Pair<TimeZone, String> entry = items.get(i);
			TimeZone zone = entry.first;
			// Matching is by ID; if nothing matches, the dialog opens with no item selected.
			if(mTimeZone.getID().equals(zone.getID()))
			{
				position = i;
			}
			names[i] = entry.second;
		}

		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
		builder.items(names);
		builder.itemsCallbackSingleChoice(position, new TimeZoneSelectListener(this, items));
		builder.show();
	}

	/*
	 DatePickerDialog Callback
	 */
	@Override
	public void onDateSet(DatePickerDialog view, int year, int month, int day)
	{
		// Only year, month and day change, and the time of day of the previous mDate is kept. For
		// example, 14:30 on the 3rd with the 10th picked becomes 14:30 on the 10th, and the time
		// picker then opens at 14:30.
		Calendar calendar = Calendar.getInstance(mTimeZone);
		calendar.setTimeInMillis(mDate);
		// Calendar.set takes a zero-based month.
		calendar.set(year, month, day);

		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		format.setTimeZone(mTimeZone);

		mDate = calendar.getTimeInMillis();
		mDateView.setText(format.format(new Date(mDate)));

		//chain a time picker dialog
		Calendar newCalendar = GregorianCalendar.getInstance();
		// The default-zone instance is moved to the task zone so the offered hour and minute match
		// what is displayed.
		newCalendar.setTimeZone(mTimeZone);
		newCalendar.setTimeInMillis(mDate);

		TimePickerDialog timeDialog = TimePickerDialog.newInstance(
				this,
				newCalendar.get(Calendar.HOUR_OF_DAY),
				newCalendar.get(Calendar.MINUTE), true);
		timeDialog.show(requireActivity().getSupportFragmentManager(), "TaskTimePickerDialog");
	}

	/*
	 TimePickerDialog Callback
	 */
	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second)
	{
		Calendar calendar = GregorianCalendar.getInstance(mTimeZone);
		calendar.setTimeInMillis(mDate);
		// Milliseconds from the previous mDate are left as they were.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);

		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		format.setTimeZone(mTimeZone);

		mDate = calendar.getTimeInMillis();
		mDateView.setText(format.format(new Date(mDate)));
	}
}
