/*
 * Saves and restores the notifications screen's pagination offset and its cache-refreshed flag
 * through an instance-state Bundle, using a helper built with this class's name and the BUNDLERS
 * map. save writes the superclass state first, and restore does nothing when the Bundle is null.
 */
package com.dalvivel.android.component.notifications;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class NotificationsFragment$$Icepick<T extends NotificationsFragment> extends Injector.Object<T> {
	
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
	private static final Injector.Helper H = new Injector.Helper("com.dalvivel.android.component.notifications.NotificationsFragment$$Icepick.", BUNDLERS);

	public void restore(T target, Bundle state) {
		if (state == null) {
			return;
		}
		target.mPaginationOffset = H.getString(state, "mPaginationOffset");
		target.mCacheRefreshed = H.getBoolean(state, "mCacheRefreshed");
		super.restore(target, state);
	}

	public void save(T target, Bundle state) {
		super.save(target, state);
		H.putString(state, "mPaginationOffset", target.mPaginationOffset);
		H.putBoolean(state, "mCacheRefreshed", target.mCacheRefreshed);
	}
	
}
