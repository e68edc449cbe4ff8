/*
 * Saves and restores the fragment's five @State fields in a Bundle through an Injector.Helper.
 * save writes the superclass state first, then the fields. restore reads the fields first, then
 * the superclass state. A null bundle leaves every field untouched and skips the superclass
 * restore.
 */
package com.dalvivel.android.component.tasks.assignees;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TaskAssigneesFragment$$Icepick<T extends TaskAssigneesFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  /**
   * The helper gets this class-qualified prefix and the BUNDLERS map, which stays empty here.
   */
  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mGroupId = H.getInt(state, "mGroupId");
    // The boxed getter keeps a null task id null, and loadData uses that null to take the
    // task-name path.
    target.mTaskId = H.getBoxedInt(state, "mTaskId");
    target.mTaskName = H.getString(state, "mTaskName");
    target.mCurrentUserId = H.getInt(state, "mCurrentUserId");
    target.mCacheRefreshed = H.getBoolean(state, "mCacheRefreshed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mGroupId", target.mGroupId);
    H.putBoxedInt(state, "mTaskId", target.mTaskId);
    H.putString(state, "mTaskName", target.mTaskName);
    H.putInt(state, "mCurrentUserId", target.mCurrentUserId);
    H.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
  }
}
