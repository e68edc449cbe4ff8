/*
 * Saves and restores the fragment's @State fields in a Bundle, one key per field named after the
 * field. save calls super first and then writes mGroup through a bundler and the other fields with
 * typed put calls. restore reads every field first and calls super last. A null state skips
 * restoring, so the fields keep their initial values.
 */
package com.dalvivel.android.component.chat;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GroupChatFragment$$Icepick<T extends GroupChatFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = AppUtils.createInjectorHelper(
      (HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.chat.GroupChatFragment$$Icepick.",
      (HashMap) BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state nothing is read, so mChatParticipantCount stays at its initial 1 and
    // mGroup keeps whatever the fragment arguments set.
    if (state == null) {
      return;
    }
    target.mGroup = (Group) H.getWithBundler(state, "mGroup");
    target.mChatId = H.getString(state, "mChatId");
    target.mPageOffset = H.getString(state, "mPageOffset");
    target.mChatParticipantCount = H.getInt(state, "mChatParticipantCount");
    target.mChatMuted = H.getBoolean(state, "mChatMuted");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mGroup", target.mGroup);
    H.putString(state, "mChatId", target.mChatId);
    H.putString(state, "mPageOffset", target.mPageOffset);
    H.putInt(state, "mChatParticipantCount", target.mChatParticipantCount);
    H.putBoolean(state, "mChatMuted", target.mChatMuted);
  }
}
