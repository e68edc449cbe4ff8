/*
 * Writes the fragment's mGroupId into a state Bundle and reads it back. Key handling is delegated
 * to Icepick's helper, which is set up with this class's name prefix and an empty bundler map.
 */
package com.dalvivel.android.component.chat.v2.create.user;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserChoiceFragment$$Icepick<T extends UserChoiceFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.chat.v2.create.user.UserChoiceFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state the method returns at once, so mGroupId keeps its current value and the
    // parent restore is skipped.
    if (state == null) return;
    target.mGroupId = H.getInt(state, "mGroupId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mGroupId", target.mGroupId);
  }
}
