/*
 * Saves and restores the discussion list's group, current page, pagination lock and cache-refresh
 * flag in instance-state bundles. save writes them after the superclass state. restore reads them
 * before the superclass and skips all of it for a null bundle.
 */
package com.dalvivel.android.component.discussions;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DiscussionsFragment$$Icepick<T extends com.dalvivel.android.component.discussions.DiscussionsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.discussions.DiscussionsFragment$$Icepick.", (HashMap) BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mGroup = (Group) HELPER.getWithBundler(state, "mGroup");
    // Restoring mCacheRefreshed keeps a recreated fragment from repeating the one-time refresh
    // after cached data. Each key read here must match the key save writes.
    target.mPage = HELPER.getInt(state, "mPage");
    target.mPaginationLocked = HELPER.getBoolean(state, "mPaginationLocked");
    target.mCacheRefreshed = HELPER.getBoolean(state, "mCacheRefreshed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putWithBundler(state, "mGroup", target.mGroup);
    HELPER.putInt(state, "mPage", target.mPage);
    HELPER.putBoolean(state, "mPaginationLocked", target.mPaginationLocked);
    HELPER.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
  }
}
