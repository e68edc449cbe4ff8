/*
 * Saves MainActivity's four @State fields into a Bundle and reads them back, using each field's
 * name as its key. The Group and User fields go through the ParcelableBundler entries registered
 * in BUNDLERS, while the int and String are stored directly. save writes these fields after the
 * superclass has written its own, and restore reads them before handing over to the superclass.
 */
package com.dalvivel.android.component;

import android.os.Bundle;

import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.User;

import app.bundler.ParcelableBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick <T extends MainActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

    static {
        BUNDLERS.put("mCurrentGroup", new ParcelableBundler<Group>());
        BUNDLERS.put("mUser", new ParcelableBundler<User>());
    }

    /**
     * A null bundle means nothing was saved, so the target keeps its current values.
     */
    @Override public void restore(T target, Bundle state) {
        if (state == null) return;

        target.mCurrentGroup = H.getWithBundler(state, "mCurrentGroup");
        target.mUser = H.getWithBundler(state, "mUser");
        target.mUnreadNotificationCount = H.getInt(state, "mUnreadNotificationCount");
        target.mTitle = H.getString(state, "mTitle");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);

        H.putWithBundler(state, "mCurrentGroup", target.mCurrentGroup);
        H.putWithBundler(state, "mUser", target.mUser);
        H.putInt(state, "mUnreadNotificationCount", target.mUnreadNotificationCount);
        H.putString(state, "mTitle", target.mTitle);
    }

    private static final Injector.Helper H =
            new Injector.Helper("com.dalvivel.android.component.MainActivity$$Icepick.", BUNDLERS);

}
