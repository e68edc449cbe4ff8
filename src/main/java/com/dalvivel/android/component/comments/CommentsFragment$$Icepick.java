/*
 * Saves and restores CommentsFragment's @State fields in a Bundle, using keys prefixed with this
 * class's name. mInReplyToComment goes through the ParcelableBundler registered in BUNDLERS.
 * mTargetId, which is an Integer, uses the boxed-int accessors. The other fields use plain int,
 * boolean and String accessors. save writes the superclass state first, restore reads it last, and
 * a null state changes nothing.
 */
package com.dalvivel.android.component.comments;

import android.os.Bundle;

import app.bundler.ParcelableBundler;

import com.dalvivel.android.model.Comment;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CommentsFragment$$Icepick<T extends CommentsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  static {
    BUNDLERS.put("mInReplyToComment", new ParcelableBundler());
  }
  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.comments.CommentsFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mGroupId = H.getInt(state, "mGroupId");
    target.mCacheRefreshed = H.getBoolean(state, "mCacheRefreshed");
    target.mTargetType = H.getInt(state, "mTargetType");
    target.mTargetId = H.getBoxedInt(state, "mTargetId");
    target.mTargetName = H.getString(state, "mTargetName");
    target.mInReplyToComment = (Comment) H.getWithBundler(state, "mInReplyToComment");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mGroupId", target.mGroupId);
    H.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
    H.putInt(state, "mTargetType", target.mTargetType);
    H.putBoxedInt(state, "mTargetId", target.mTargetId);
    H.putString(state, "mTargetName", target.mTargetName);
    H.putWithBundler(state, "mInReplyToComment", target.mInReplyToComment);
  }
}
