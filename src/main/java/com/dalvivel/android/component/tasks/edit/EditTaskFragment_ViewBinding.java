/*
 * Connects the edit fragment to its inflated layout by looking up each view by id and storing it
 * in the fragment's fields. The due date, save and time zone views call the fragment's dialog and
 * save methods on debounced clicks. The status labels, placeholder text and transparent color are
 * loaded from resources. unbind clears the view fields and detaches the three listeners, and
 * throws if called twice.
 */
package com.dalvivel.android.component.tasks.edit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

import jp.wasabeef.richeditor.RichEditor;

public class EditTaskFragment_ViewBinding implements Unbinder
{
	public EditTaskFragment target;

	public View dueDateView;
	public View actionSaveView;
	public View timeZoneView;

	public EditTaskFragment_ViewBinding(final EditTaskFragment fragment, View source)
	{
		this.target = fragment;

		View view;
		fragment.mProgressSeekBar = (SeekBar) source.findViewById(R.id.progress_seek_bar);

		fragment.mProgressText = (TextView) source.findViewById(R.id.progress_text_view);

		fragment.mStatusView = (Spinner) source.findViewById(R.id.status);

		// This view is both a display field and a click target, so it is also kept here for
		// unbind.
		view = source.findViewById(R.id.due_date);
		fragment.mDateView = (TextView) view;
		this.dueDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				fragment.showSetDateDialog();
			}
		});

		fragment.mTitleView = (EditText) source.findViewById(butterknife.R.id.title);

		fragment.mDetailsView = (RichEditor) source.findViewById(R.id.description);

		// The listener is attached even when the fragment hides this button.
		view = source.findViewById(R.id.action_save);
		fragment.mActionSave = view;
		this.actionSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				fragment.finishWithResult();
			}
		});

		view = source.findViewById(R.id.time_zone);
		fragment.mTimeZoneView = (TextView) view;
		this.timeZoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				fragment.showTimeZonePicker();
			}
		});

		// These resource fields are what onViewCreated uses for the spinner adapter, the
		// description placeholder and the editor background.
		Context context = source.getContext();
		Resources resources = context.getResources();

		fragment.mTaskStatusItems = resources.getStringArray(R.array.task_status_items);
		fragment.mColorTransparent = ContextCompat.getColor(context, android.R.color.transparent);
		fragment.mStringTaskDescription = resources.getString(R.string.task_description);
	}

	@Override
	public void unbind()
	{
		EditTaskFragment target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first, so a repeated unbind finds null and throws.
		this.target = null;

		target.mProgressSeekBar = null;
		target.mProgressText = null;
		target.mStatusView = null;
		target.mDateView = null;
		target.mTitleView = null;
		target.mDetailsView = null;
		target.mActionSave = null;
		target.mTimeZoneView = null;

		// Each anonymous listener holds the fragment, so it is removed from its view.
		this.dueDateView.setOnClickListener(null);
		this.dueDateView = null;
		this.actionSaveView.setOnClickListener(null);
		this.actionSaveView = null;
		this.timeZoneView.setOnClickListener(null);
		this.timeZoneView = null;
	}
}
