/*
 * Saves and restores ChatListActivity's three @State fields in a Bundle, on top of the base
 * toolbar activity's state. save lets the superclass write first and then adds its own entries.
 * restore reads its own entries first and then calls the superclass. A null bundle is skipped and
 * leaves the fields untouched. mGroup goes through the ParcelableBundler registered under its key,
 * and the two strings are stored as plain strings.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.os.Bundle;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick;
import com.dalvivel.android.model.Group;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChatListActivity$$Icepick<T extends ChatListActivity>
        extends BaseToolbarFragmentActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  static {
    BUNDLERS.put("mGroup", new ParcelableBundler());
  }

  /**
   * The helper is given this class's name as a prefix and the bundler map, so it can look up
   * "mGroup"'s bundler by field name.
   */
  private static final Injector.Helper HELPER = new Injector.Helper("com.dalvivel.android.component.chat.v2.list.ChatListActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mGroup = (Group) HELPER.getWithBundler(state, "mGroup");
    target.mSendUri = HELPER.getString(state, "mSendUri");
    target.mSendName = HELPER.getString(state, "mSendName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putWithBundler(state, "mGroup", target.mGroup);
    HELPER.putString(state, "mSendUri", target.mSendUri);
    HELPER.putString(state, "mSendName", target.mSendName);
  }
}
