/*
 * Saves and restores HomeFragment's two @State fields in a Bundle, so the group id and the refresh
 * flag survive recreation. save writes the superclass state before its own keys, and restore reads
 * its own keys before handing over to the superclass.
 */
package com.dalvivel.android.component.home;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment$$Icepick<T extends HomeFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * H is built with this class's name as a key prefix and with the empty BUNDLERS map, so only the
   * built-in int and boolean accessors are used.
   */
  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.home.HomeFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the fields keep whatever values they already hold.
    if (state == null) return;
    target.mGroupId = H.getInt(state, "mGroupId");
    target.mCacheRefreshed = H.getBoolean(state, "mCacheRefreshed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mGroupId", target.mGroupId);
    H.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
  }
}
