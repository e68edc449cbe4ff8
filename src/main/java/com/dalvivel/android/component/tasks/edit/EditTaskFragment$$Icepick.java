/*
 * Saves and restores the edit fragment's form state. Primitive and string fields go through typed
 * Bundle puts, the time zone is stored as a Serializable, and the task and group go through
 * parcelable bundlers. Every key written in save is read back in restore, so a new saved field
 * needs a line in both methods.
 */
package com.dalvivel.android.component.tasks.edit;

import android.os.Bundle;

import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

//@formatter:off
public class EditTaskFragment$$Icepick<T extends EditTaskFragment> extends Injector.Object<T>
{
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
	private static final Injector.Helper HELPER = new Injector.Helper("com.dalvivel.android.component.tasks.edit.EditTaskFragment$$Icepick.", BUNDLERS);

	static
	{
		BUNDLERS.put("mTask", new ParcelableBundler<>());
		BUNDLERS.put("mGroup", new ParcelableBundler<>());
	}

	@Override
	public void restore(T target, Bundle state)
	{
		// A null Bundle leaves every field unchanged, including the task and group.
		if(state==null){return;}
		target.mProgress = HELPER.getInt(state, "mProgress");
		target.mTitle = HELPER.getString(state, "mTitle");
		target.mDetails = HELPER.getString(state, "mDetails");
		target.mStatus = HELPER.getInt(state, "mStatus");
		target.mDate = HELPER.getLong(state, "mDate");
		// The time zone is restored by a cast, so the saved entry must be a TimeZone.
		target.mTimeZone = (TimeZone) HELPER.getSerializable(state, "mTimeZone");
		target.mTask = (Task) HELPER.getWithBundler(state, "mTask");
		target.mGroup = (Group) HELPER.getWithBundler(state, "mGroup");
		super.restore(target, state);
	}

	@Override
	public void save(T target, Bundle state)
	{
		// Parent state is written before these fields and restored after them.
		super.save(target, state);
		HELPER.putInt(state, "mProgress", target.mProgress);
		HELPER.putString(state, "mTitle", target.mTitle);
		HELPER.putString(state, "mDetails", target.mDetails);
		HELPER.putInt(state, "mStatus", target.mStatus);
		HELPER.putLong(state, "mDate", target.mDate);
		HELPER.putSerializable(state, "mTimeZone", target.mTimeZone);
		HELPER.putWithBundler(state, "mTask", target.mTask);
		HELPER.putWithBundler(state, "mGroup", target.mGroup);
	}
}
