/*
 * Saves and restores ActivityFragment's mGroup, mPaginationOffset and mCacheRefreshed in a Bundle,
 * keyed by the field names. mGroup goes through a bundler lookup; the other two use plain string
 * and boolean puts. restore returns at once on a null bundle and fills these fields before handing
 * over to the superclass, while save lets the superclass write first.
 */
package com.dalvivel.android.component.activity;

import android.os.Bundle;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ActivityFragment$$Icepick<T extends ActivityFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * Built once for the class from the BUNDLERS map and the mGroup key; every get and put below
   * goes through it.
   */
  private static final Injector.Helper helper = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.activity.ActivityFragment$$Icepick.", (HashMap) BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mGroup = helper.getWithBundler(state, "mGroup");
    target.mPaginationOffset = helper.getString(state, "mPaginationOffset");
    target.mCacheRefreshed = helper.getBoolean(state, "mCacheRefreshed");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putWithBundler(state, "mGroup", target.mGroup);
    helper.putString(state, "mPaginationOffset", target.mPaginationOffset);
    helper.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
  }
}
