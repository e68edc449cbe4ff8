/*
 * Saves and restores CommentsActivity's @State fields in a Bundle, using keys prefixed with this
 * class's name through the Injector.Helper. mGroupId goes through the ParcelableBundler registered
 * in BUNDLERS, and the other ids and names use plain int and String accessors. save writes the
 * superclass fields first, while restore reads this class's fields before the superclass's. A null
 * state leaves the target unchanged.
 */
package com.dalvivel.android.component.comments;

import android.os.Bundle;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CommentsActivity$$Icepick<T extends CommentsActivity> extends BaseToolbarFragmentActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  static {
    BUNDLERS.put("mGroupId", new ParcelableBundler());
  }
  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.comments.CommentsActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    // The bundler's result is cast to Integer and then unboxed into the int field.
    target.mGroupId = (Integer) H.getWithBundler(state, "mGroupId");
    target.mNoteId = H.getInt(state, "mNoteId");
    target.mFileId = H.getInt(state, "mFileId");
    target.mTaskId = H.getInt(state, "mTaskId");
    target.mNoteName = H.getString(state, "mNoteName");
    target.mEventId = H.getInt(state, "mEventId");
    target.mEventName = H.getString(state, "mEventName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mGroupId", target.mGroupId);
    H.putInt(state, "mNoteId", target.mNoteId);
    H.putInt(state, "mFileId", target.mFileId);
    H.putInt(state, "mTaskId", target.mTaskId);
    H.putString(state, "mNoteName", target.mNoteName);
    H.putInt(state, "mEventId", target.mEventId);
    H.putString(state, "mEventName", target.mEventName);
  }
}
