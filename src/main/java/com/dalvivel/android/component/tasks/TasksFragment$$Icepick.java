/*
 * Saves and restores the three @State fields of TasksFragment in a Bundle, using one static helper
 * for all instances. mGroup goes through bundler-based get and put calls. The two booleans use
 * plain boolean accessors.
 */
package com.dalvivel.android.component.tasks;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TasksFragment$$Icepick<T extends TasksFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.tasks.TasksFragment$$Icepick.", (HashMap) BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means there is nothing to restore, so the fields keep their current values and
    // the parent restore is skipped too.
    if (state == null) {
      return;
    }
    target.mGroup = HELPER.getWithBundler(state, "mGroup");
    target.mShowCompleted = HELPER.getBoolean(state, "mShowCompleted");
    target.mCacheRefreshed = HELPER.getBoolean(state, "mCacheRefreshed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent saves its state before these three keys are written; restore runs in the reverse
    // order.
    super.save(target, state);
    HELPER.putWithBundler(state, "mGroup", target.mGroup);
    HELPER.putBoolean(state, "mShowCompleted", target.mShowCompleted);
    HELPER.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
  }
}
