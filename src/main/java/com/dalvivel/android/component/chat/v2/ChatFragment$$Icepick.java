/*
 * Saves and restores ChatFragment's chat id, pending link, paging offset, mute flag and
 * participant count in a Bundle. Keys are scoped by the class-name prefix given to the helper. No
 * bundlers are registered, so every field uses the helper's typed getters and setters. The
 * parent's save runs before these keys are written, and its restore runs after they are read.
 */
package com.dalvivel.android.component.chat.v2;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class ChatFragment$$Icepick<T extends ChatFragment>
  extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H =
    new Injector.Helper("com.dalvivel.android.component.chat.v2.ChatFragment$$Icepick.", ChatFragment$$Icepick.BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle leaves the fields untouched, so mChatParticipantCount keeps its initial value
    // of 1.
    if (state == null) return;
    target.mChatId = (java.lang.String) H.getString(state, "mChatId");
    target.mSendUri = (java.lang.String) H.getString(state, "mSendUri");
    target.mSendName = (java.lang.String) H.getString(state, "mSendName");
    target.mPageOffset = (java.lang.String) H.getString(state, "mPageOffset");
    target.mChatMuted = H.getBoolean(state, "mChatMuted");
    target.mChatParticipantCount = H.getInt(state, "mChatParticipantCount");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mChatId", target.mChatId);
    H.putString(state, "mSendUri", target.mSendUri);
    H.putString(state, "mSendName", target.mSendName);
    H.putString(state, "mPageOffset", target.mPageOffset);
    H.putBoolean(state, "mChatMuted", target.mChatMuted);
    H.putInt(state, "mChatParticipantCount", target.mChatParticipantCount);
  }
}
