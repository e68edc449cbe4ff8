/*
 * Saves and restores DiscussionDetailsFragment's five @State fields in a Bundle. It mirrors the
 * activity's helper but adds the flag that records whether the one-time cache refresh has already
 * run.
 */
package com.dalvivel.android.component.discussions.details;

import android.os.Bundle;

import com.dalvivel.android.model.Discussion;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends Injector.Object directly, so no parent fragment state is chained beyond the base call.
 */
public class DiscussionDetailsFragment$$Icepick<T extends DiscussionDetailsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  static {
    BUNDLERS.put("mDiscussion", new ParcelableBundler());
  }

  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.discussions.details.DiscussionDetailsFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mDiscussion = H.<Discussion>getWithBundler(state, "mDiscussion");
    // The id is handled as a boxed Integer because null marks a discussion that is known only by
    // its name.
    target.mDiscussionId = H.getBoxedInt(state, "mDiscussionId");
    target.mDiscussionName = H.getString(state, "mDiscussionName");
    target.mGroupId = H.getInt(state, "mGroupId");
    target.mCacheRefreshed = H.getBoolean(state, "mCacheRefreshed");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.<Discussion>putWithBundler(state, "mDiscussion", target.mDiscussion);
    H.putBoxedInt(state, "mDiscussionId", target.mDiscussionId);
    H.putString(state, "mDiscussionName", target.mDiscussionName);
    H.putInt(state, "mGroupId", target.mGroupId);
    H.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
  }
}
