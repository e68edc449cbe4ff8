/*
 * Hosts the task edit form in a fragment container, titled for creating or for editing depending
 * on whether a task arrived in the intent. onCreate unwraps the task or group extras, passes them
 * to the fragment as arguments and routes the fragment's save result to EditTaskResultListener.
 * Saving is driven from the toolbar menu item instead of the fragment's own button. A back press
 * asks whether to save, discard or cancel.
 */
package com.dalvivel.android.component.tasks.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.rabbitsoft.s2bonline.R;

import app.bundler.ParcelableBundler;
import app.tasks.edit.callbacks.EditTaskResultListener;
import app.tasks.edit.callbacks.FinishEditTaskActionListener;
import app.tasks.edit.callbacks.FinishEditTaskListener;
import app.tasks.edit.callbacks.FinishEditTaskMenuListener;
import app.ui.base.ToolbarActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import icepick.State;

import org.parceler.Parcels;

import java.text.DateFormat;

/**
 * Shows the edit interface for a task.
 *
 * If no task extra is supplied, this Activity shows the creation title instead.
 */
public class EditTaskActivity extends ToolbarActivity
{
	public static final int DEFAULT_VALUE = 0;

	/*
	 State
	 */
	@State(ParcelableBundler.class) public Task mTask;
	/**
	 * Set from the intent in onCreate; for an existing task this is the task's own group.
	 */
	@State(ParcelableBundler.class) public Group mGroup;

	/*
	 Views
	 */
	public MenuItem saveMenuItem;

	/*
	 Child Fragments
	 */
	public EditTaskFragment fragment;

	public EditTaskActivity()
	{
		//the created format is not kept
		DateFormat.getDateInstance(DateFormat.SHORT);
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_edit_task;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		//extract out the task intent extras (if any)
		{
			Intent intent = getIntent();
			Bundle args = intent.getExtras();
			if(args != null)
			{
				mTask = Parcels.unwrap(args.getParcelable("extra_task"));
				// The group extra is read only when no task is given; an existing task supplies
				// its own group.
				mGroup = (mTask == null) ? Parcels.unwrap(args.getParcelable("extra_group")) : mTask.getGroup();
			}
		}

		super.onCreate(savedInstanceState);
		setBackNavigationEnabled(true);
		setTitle((mTask == null) ? getString(R.string.title_create_task) : getString(R.string.title_edit_task));

		//create and insert fragment
		{
			Bundle args = new Bundle();
			// Each parcelable argument is written together with a boolean flag under its own key.
			args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.task", true);
			args.putParcelable("task", Parcels.wrap(mTask));
			args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
			args.putParcelable("group", Parcels.wrap(mGroup));
			args.putBoolean("hideSaveButton", true);//doesn't have save button, using menu instead

			FragmentManager fragmentManager = getSupportFragmentManager();
			// After recreation the FragmentManager already holds the fragment, so these arguments
			// are applied only on a fresh launch.
			fragment = (EditTaskFragment) fragmentManager.findFragmentById(R.id.fragment_container);
			if(fragment == null)
			{
				fragment = new EditTaskFragment();
				fragment.setArguments(args);

				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.fragment_container, fragment, null);
				fragmentTransaction.commit();
			}

			// Set on every onCreate because the listener is a plain field, not saved state, so a
			// restored fragment would otherwise have none.
			fragment.taskSavedListener = new EditTaskResultListener(this);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(saveMenuItem != null)
		{
			saveMenuItem.setOnMenuItemClickListener(null);
			saveMenuItem = null;
		}
	}

	/**
	 * Back never finishes directly: save goes to FinishEditTaskActionListener, discard goes to
	 * FinishEditTaskListener, and the neutral cancel button has no callback here.
	 */
	@Override
	public void onBackPressed()
	{
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.content(R.string.title_dialog_save_discard);
		builder.positiveText(R.string.action_save);
		builder = builder.negativeText(R.string.action_discard).neutralText(android.R.string.cancel);
		builder.onPositive(new FinishEditTaskActionListener(EditTaskActivity.this));
		builder.onNegative(new FinishEditTaskListener(EditTaskActivity.this));
		builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// When the menu is rebuilt, the old item's listener is dropped before the new item gets
		// one.
		if(saveMenuItem != null)
		{
			saveMenuItem.setOnMenuItemClickListener(null);
			saveMenuItem = null;
		}

		getMenuInflater().inflate(R.menu.menu_create_task, menu);

		saveMenuItem = menu.findItem(R.id.action_save);
		saveMenuItem.setOnMenuItemClickListener(new FinishEditTaskMenuListener(this));
		return true;
	}
}
