/*
 * Copies the fragment's group id and cache-refreshed flag into a Bundle and back, so both survive
 * the fragment being recreated. save writes the superclass state first and then the two fields.
 * restore returns early on a null Bundle; otherwise it reads the two fields and then passes
 * control to the superclass.
 */
package com.dalvivel.android.component.calendar;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CalendarFragment$$Icepick<T extends CalendarFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.calendar.CalendarFragment$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        target.mGroupId = H.getInt(state, "mGroupId");
        target.mCacheRefreshed = H.getBoolean(state, "mCacheRefreshed");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "mGroupId", target.mGroupId);
        H.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
    }
}
