/*
 * Saves the fragment's ids, event name and attendee limit into a Bundle and reads them back, each
 * under its field name as the key. The group and event ids are stored boxed, so an unset value
 * stays null, while the user id and the limit are plain ints.
 */
package com.dalvivel.android.component.events.attendees;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EventAttendeesFragment$$Icepick<T extends EventAttendeesFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.events.attendees.EventAttendeesFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.mGroupId = (java.lang.Integer) H.getBoxedInt(state, "mGroupId");
    target.mEventId = (java.lang.Integer) H.getBoxedInt(state, "mEventId");
    target.mEventName = H.getString(state, "mEventName");
    target.mCurrentUserId = H.getInt(state, "mCurrentUserId");
    target.mEventAttendeeLimit = H.getInt(state, "mEventAttendeeLimit");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    // Superclass state is written first and restored last; the keys here must match the ones read
    // in restore.
    super.save(target, state);
    H.putBoxedInt(state, "mGroupId", (java.lang.Integer) target.mGroupId);
    H.putBoxedInt(state, "mEventId", (java.lang.Integer) target.mEventId);
    H.putString(state, "mEventName", target.mEventName);
    H.putInt(state, "mCurrentUserId", target.mCurrentUserId);
    H.putInt(state, "mEventAttendeeLimit", target.mEventAttendeeLimit);
  }
}
