/*
 * Saves and restores DirectoryFilesActivity's mGroup and mDirectory in an activity state Bundle
 * for the Icepick library, chaining to the base activity's saver for the state it inherits.
 */
package com.dalvivel.android.component.files;

import android.os.Bundle;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DirectoryFilesActivity$$Icepick<T extends DirectoryFilesActivity> extends com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick<T> {
  /**
   * Maps each field name to the bundler that writes it, so both fields go through the Parcelable
   * path; the keys must match the field names used in restore and save.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  static {
    BUNDLERS.put("mGroup", new ParcelableBundler<Group>());
    BUNDLERS.put("mDirectory", new ParcelableBundler<File>());
    H = new Injector.Helper("com.dalvivel.android.component.files.DirectoryFilesActivity$$Icepick.", BUNDLERS);
  }

  private static final Injector.Helper H;

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the fields keep their current values and the base
    // restore is skipped as well.
    if (state == null) {
      return;
    }
    target.mGroup = H.getWithBundler(state, "mGroup");
    target.mDirectory = H.getWithBundler(state, "mDirectory");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mGroup", target.mGroup);
    H.putWithBundler(state, "mDirectory", target.mDirectory);
  }
}
