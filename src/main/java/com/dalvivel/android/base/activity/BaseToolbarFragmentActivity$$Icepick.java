/*
 * Saves and restores the mFragmentTag field of a BaseToolbarFragmentActivity in a Bundle, using a
 * key prefixed with the name H holds. save writes the superclass fields before the tag, and
 * restore reads the tag before the superclass fields.
 */
package com.dalvivel.android.base.activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class BaseToolbarFragmentActivity$$Icepick<T extends BaseToolbarFragmentActivity>
  extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H =
    new Injector.Helper("com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the target keeps its current tag.
    if (state == null) return;
    target.mFragmentTag = H.getString(state, "mFragmentTag");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mFragmentTag", target.mFragmentTag);
  }
}
