package com.dalvivel.android.component.chat.v2.list;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Same field keys as the activity injector, under a prefix of this class, so the two don't clash
 * in one Bundle.
 */
public class ChatListFragment$$Icepick<T extends ChatListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  static {
    BUNDLERS.put("mGroup", new ParcelableBundler());
  }

  private static final Injector.Helper HELPER = new Injector.Helper("com.dalvivel.android.component.chat.v2.list.ChatListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // Without saved state the fields keep the values set from fragment arguments.
    if (state == null) {
      return;
    }
    target.mGroup = (Group) HELPER.getWithBundler(state, "mGroup");
    target.mSendUri = HELPER.getString(state, "mSendUri");
    target.mSendName = HELPER.getString(state, "mSendName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // mGroup gets the Parcelable bundler while the strings are stored as they are; restore reads
    // the same keys.
    super.save(target, state);
    HELPER.putWithBundler(state, "mGroup", target.mGroup);
    HELPER.putString(state, "mSendUri", target.mSendUri);
    HELPER.putString(state, "mSendName", target.mSendName);
  }
}
