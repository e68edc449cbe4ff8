/*
 * Connects a task-details fragment to its inflated layout. The constructor looks up each view by
 * id and stores it straight into the fragment's fields, makes the edit action call showEdit on a
 * debounced click, and loads the status labels from resources. unbind undoes this once by clearing
 * the view fields and the click listener; a second call throws.
 */
package com.dalvivel.android.component.tasks.details;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvivel.android.widget.HtmlTextView;

public class TaskDetailsFragment_ViewBinding implements Unbinder
{
	/**
	 * Null after unbind, which is how a repeated unbind is detected.
	 */
	public TaskDetailsFragment target;

	public View actionEditView;

	public TaskDetailsFragment_ViewBinding(final TaskDetailsFragment fragment, View source)
	{
		this.target = fragment;

		View view;
		fragment.mTitle = (TextView) source.findViewById(R.id.title);

		fragment.mRequestedBy = (TextView) source.findViewById(com.rabbitsoft.s2bonline.R.id.requested_by);

		fragment.mDescription = (HtmlTextView) source.findViewById(com.rabbitsoft.s2bonline.R.id.description);

		fragment.mDescriptionGroup = source.findViewById(com.rabbitsoft.s2bonline.R.id.description_group);

		fragment.mRequestDate = (TextView) source.findViewById(com.rabbitsoft.s2bonline.R.id.request_date);

		fragment.mDueDate = (TextView) source.findViewById(com.rabbitsoft.s2bonline.R.id.due_date);

		fragment.mDueDateGroup = source.findViewById(com.rabbitsoft.s2bonline.R.id.due_date_group);

		fragment.mStatusSpinner = (Spinner) source.findViewById(com.rabbitsoft.s2bonline.R.id.status);

		// Unlike the other lookups, this view is used at once, so a layout without action_edit
		// fails here with a NullPointerException.
		view = source.findViewById(com.rabbitsoft.s2bonline.R.id.action_edit);
		// Kept so unbind can detach the listener, which holds the fragment through the anonymous
		// class.
		this.actionEditView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				fragment.showEdit();
			}
		});

		Context context = source.getContext();
		Resources resources = context.getResources();

		// The labels come from the source view's context, so they follow that context's resource
		// configuration.
		fragment.mTaskStatuses = resources.getStringArray(com.rabbitsoft.s2bonline.R.array.task_status_items);
	}

	@Override
	public void unbind()
	{
		TaskDetailsFragment target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTitle = null;
		target.mRequestedBy = null;
		target.mDescription = null;
		target.mDescriptionGroup = null;
		target.mRequestDate = null;
		target.mDueDate = null;
		target.mDueDateGroup = null;
		target.mStatusSpinner = null;

		this.actionEditView.setOnClickListener(null);
		this.actionEditView = null;
	}
}
