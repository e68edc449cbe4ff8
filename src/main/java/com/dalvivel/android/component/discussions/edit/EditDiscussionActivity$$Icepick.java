/*
 * Saves and restores the edit screen's state when the activity is recreated. save writes the
 * discussion through a bundler and writes the title and details as strings, each under a key equal
 * to its field name. restore reads the same keys back into the activity. On save the superclass
 * runs first; on restore it runs last.
 */
package com.dalvivel.android.component.discussions.edit;

import android.os.Bundle;

import app.util.helpers.AppUtils;

import com.dalvivel.android.model.Discussion;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EditDiscussionActivity$$Icepick<T extends com.dalvivel.android.component.discussions.edit.EditDiscussionActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * BUNDLERS and the "mDiscussion" key are handed to the helper, so the discussion is stored
   * through a bundler rather than as a plain value.
   */
  private static final Injector.Helper H =
      AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mDiscussion", "com.dalvivel.android.component.discussions.edit.EditDiscussionActivity$$Icepick.", (HashMap) BUNDLERS);
  @SuppressWarnings({"UnnecessaryLocalVariable", "StatementWithEmptyBody"}) @Override
  public void restore(T target, Bundle state) {
    // Null state means a fresh start, so the fields keep whatever values they had before restore
    // was called.
    if (state == null) {
      return;
    }
    target.mDiscussion = (Discussion) H.getWithBundler(state, "mDiscussion");
    target.mTitle = H.getString(state, "mTitle");
    target.mDetails = H.getString(state, "mDetails");
    super.restore(target, state);
  }

  @SuppressWarnings({"UnnecessaryLocalVariable", "StatementWithEmptyBody"}) @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mDiscussion", target.mDiscussion);
    H.putString(state, "mTitle", target.mTitle);
    H.putString(state, "mDetails", target.mDetails);
  }
}
