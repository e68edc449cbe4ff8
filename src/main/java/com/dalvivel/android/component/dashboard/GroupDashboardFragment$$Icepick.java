/*
 * Saves and restores the dashboard fragment's group in instance-state bundles. save writes mGroup
 * under the key "mGroup" after the superclass state. restore reads it back before the superclass
 * and skips everything when there is no bundle.
 */
package com.dalvivel.android.component.dashboard;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GroupDashboardFragment$$Icepick<T extends com.dalvivel.android.component.dashboard.GroupDashboardFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.dashboard.GroupDashboardFragment$$Icepick.", (HashMap) BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so mGroup keeps whatever value the fragment already
    // holds.
    if (state == null) {
      return;
    }
    target.mGroup = (Group) HELPER.getWithBundler(state, "mGroup");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putWithBundler(state, "mGroup", target.mGroup);
  }
}
