/*
 * Copies the saved-state fields of a FilesFragment into an Android Bundle and back. save lets the
 * superclass injector write first, then stores each field under its own name through the shared
 * helper H. restore reads the same keys and then hands off to the superclass. The path list and
 * the group go through the Parcelable bundlers registered in BUNDLERS, and ints, strings and
 * booleans use the helper's typed methods.
 */
package com.dalvivel.android.component.files;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class FilesFragment$$Icepick<T extends FilesFragment> extends Injector.Object<T> {
  /**
   * Maps a field key to the bundler that converts its value; only the two non-primitive fields are
   * registered, and the keys must match the strings used in save and restore.
   */
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<String, Bundler<?>>();
  private static final Injector.Helper H;

  static {
    BUNDLERS.put("mCurrentPath", new app.bundler.ParcelableBundler<java.util.LinkedList<com.dalvivel.android.model.File>>());
    BUNDLERS.put("mGroup", new app.bundler.ParcelableBundler<com.dalvivel.android.model.Group>());
    // Built once after BUNDLERS is filled, so the helper sees both bundlers whenever save or
    // restore runs.
    H = new Injector.Helper("com.dalvivel.android.component.files.FilesFragment$$Icepick.", BUNDLERS);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void restore(T target, Bundle state) {
    // With no saved bundle, every field keeps the value the fragment was constructed with.
    if (state == null) {
      return;
    }
    target.mCurrentPath = (java.util.LinkedList<com.dalvivel.android.model.File>) H.getWithBundler(state, "mCurrentPath");
    target.mGroup = (com.dalvivel.android.model.Group) H.getWithBundler(state, "mGroup");
    target.mOrderBy = H.getInt(state, "mOrderBy");
    target.mOrderDirection = H.getString(state, "mOrderDirection");
    target.mNameSearchCondition = H.getString(state, "mNameSearchCondition");
    target.mPage = H.getInt(state, "mPage");
    target.mPaginationLocked = H.getBoolean(state, "mPaginationLocked");
    target.mCacheRefreshed = H.getBoolean(state, "mCacheRefreshed");
    target.mRootOffset = H.getBoolean(state, "mRootOffset");
    target.mDisableActions = H.getBoolean(state, "mDisableActions");
    target.mThumbnailView = H.getBoolean(state, "mThumbnailView");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    // The superclass injector writes its part before this class adds its own keys.
    super.save(target, state);
    H.putWithBundler(state, "mCurrentPath", target.mCurrentPath);
    H.putWithBundler(state, "mGroup", target.mGroup);
    H.putInt(state, "mOrderBy", target.mOrderBy);
    H.putString(state, "mOrderDirection", target.mOrderDirection);
    H.putString(state, "mNameSearchCondition", target.mNameSearchCondition);
    H.putInt(state, "mPage", target.mPage);
    H.putBoolean(state, "mPaginationLocked", target.mPaginationLocked);
    H.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
    H.putBoolean(state, "mRootOffset", target.mRootOffset);
    H.putBoolean(state, "mDisableActions", target.mDisableActions);
    H.putBoolean(state, "mThumbnailView", target.mThumbnailView);
  }
}
