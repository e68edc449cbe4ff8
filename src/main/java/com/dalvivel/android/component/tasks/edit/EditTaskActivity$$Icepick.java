/*
 * Saves and restores an edit-task activity's task and group across Bundle state, passing both
 * through a parcelable bundler registered under the field's name.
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

//@formatter:off
public class EditTaskActivity$$Icepick<T extends EditTaskActivity> extends Injector.Object<T>
{
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
	/**
	 * The prefix keeps these keys apart from other entries in the same Bundle.
	 */
	private static final Injector.Helper HELPER = new Injector.Helper("com.dalvivel.android.component.tasks.edit.EditTaskActivity$$Icepick.", BUNDLERS);

	static
	{
		BUNDLERS.put("mTask", new ParcelableBundler<>());
		BUNDLERS.put("mGroup", new ParcelableBundler<>());
	}

	@Override
	public void restore(T target, Bundle state)
	{
		// With no saved state the target's fields are left as they are.
		if(state==null){return;}
		target.mTask = (Task) HELPER.getWithBundler(state, "mTask");
		target.mGroup = (Group) HELPER.getWithBundler(state, "mGroup");
		// Parent state is restored after these fields, while save writes the parent first.
		super.restore(target, state);
	}

	@Override
	public void save(T target, Bundle state)
	{
		super.save(target, state);
		HELPER.putWithBundler(state, "mTask", target.mTask);
		HELPER.putWithBundler(state, "mGroup", target.mGroup);
	}
}
