/*
 * Copies ChatActivity's saved fields into a Bundle and back so they survive the activity being
 * recreated. The conversation goes through a Parcelable bundler registered under its field name,
 * while the id, link strings and notification flag use the helper's typed getters and setters.
 * Save runs the parent's save first, and restore runs the parent's restore last, around this
 * class's own keys.
 */
package com.dalvivel.android.component.chat.v2;

import android.os.Bundle;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity$$Icepick;
import app.bundler.ParcelableBundler;
import com.dalvivel.android.model.ChatConversation;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class ChatActivity$$Icepick<T extends ChatActivity>
  extends BaseToolbarFragmentActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  static {
    // The helper finds a bundler by field name, so this key must match the name used in the get
    // and put calls below.
    BUNDLERS.put("mChatConversation", new ParcelableBundler());
  }

  /**
   * The class-name prefix given to the helper scopes these keys so they do not clash with the
   * parent's keys in the same Bundle.
   */
  private static final Injector.Helper H =
    new Injector.Helper("com.dalvivel.android.component.chat.v2.ChatActivity$$Icepick.",
      ChatActivity$$Icepick.BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle leaves every field as it already is.
    if (state == null) return;
    target.mChatConversation =
      (ChatConversation) H.getWithBundler(state, "mChatConversation");
    target.mChatId = (java.lang.String) H.getString(state, "mChatId");
    target.mSendUri = (java.lang.String) H.getString(state, "mSendUri");
    target.mSendName = (java.lang.String) H.getString(state, "mSendName");
    target.mNotificationReference = H.getBoolean(state, "mNotificationReference");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mChatConversation", target.mChatConversation);
    H.putString(state, "mChatId", target.mChatId);
    H.putString(state, "mSendUri", target.mSendUri);
    H.putString(state, "mSendName", target.mSendName);
    H.putBoolean(state, "mNotificationReference", target.mNotificationReference);
  }
}
