/*
 * Saves and restores GroupUpdatesActivity's mGroup in a Bundle through a bundler helper, on top of
 * the base activity's state handling. restore does nothing for a null bundle and sets mGroup
 * before the superclass restores its own fields. save lets the superclass write first.
 */
package com.dalvivel.android.component.activity;

import android.os.Bundle;

import app.util.helpers.AppUtils;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GroupUpdatesActivity$$Icepick<T extends GroupUpdatesActivity> extends BaseToolbarFragmentActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.activity.GroupUpdatesActivity$$Icepick.", (HashMap) BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mGroup = helper.getWithBundler(state, "mGroup");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putWithBundler(state, "mGroup", target.mGroup);
  }
}
