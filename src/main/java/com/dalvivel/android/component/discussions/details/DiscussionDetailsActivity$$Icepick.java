/*
 * Saves and restores the four @State fields of DiscussionDetailsActivity in a Bundle, under keys
 * prefixed with this class name, and chains to the base toolbar activity's Icepick helper so that
 * the parent's state travels with them.
 */
package com.dalvivel.android.component.discussions.details;

import android.os.Bundle;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick;
import com.dalvivel.android.model.Discussion;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DiscussionDetailsActivity$$Icepick<T extends DiscussionDetailsActivity> extends BaseToolbarFragmentActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  static {
    // The discussion object goes through a ParcelableBundler rather than a plain Bundle accessor,
    // and the map entry is found by its field name.
    BUNDLERS.put("mDiscussion", new ParcelableBundler());
  }

  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.discussions.details.DiscussionDetailsActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null state means a fresh start, so the fields keep the values they had before restore and
    // the base class is not restored either.
    if (state == null) {
      return;
    }
    target.mDiscussion = H.<Discussion>getWithBundler(state, "mDiscussion");
    target.mDiscussionId = H.getBoxedInt(state, "mDiscussionId");
    target.mDiscussionName = H.getString(state, "mDiscussionName");
    target.mGroupId = H.getInt(state, "mGroupId");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.<Discussion>putWithBundler(state, "mDiscussion", target.mDiscussion);
    H.putBoxedInt(state, "mDiscussionId", target.mDiscussionId);
    H.putString(state, "mDiscussionName", target.mDiscussionName);
    H.putInt(state, "mGroupId", target.mGroupId);
  }
}
