/*
 * Saves and restores the @State fields of a NotesFragment to and from a Bundle, using each field's
 * name as its key. mGroup goes through a bundler lookup and the other four fields through typed
 * get and put calls on one shared helper. save writes the superclass state before its own fields.
 * restore reads the fields only when a bundle is given, then passes the bundle to the superclass.
 */
package com.dalvivel.android.component.notes;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NotesFragment$$Icepick<T extends NotesFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap();
    /**
     * Built once for the class and shared by every save and restore call.
     */
    private static final Injector.Helper helper = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.notes.NotesFragment$$Icepick.", (HashMap) BUNDLERS);
    
    @Override
    public void restore(T t, Bundle bundle) {
        Injector.Helper injectorHelper;
        // With no saved bundle the fields keep their initial values, so mPage stays 0 until
        // loadData sets it to 1.
        if (bundle != null) {
            injectorHelper = helper;
            t.mGroup = (Group) injectorHelper.getWithBundler(bundle, "mGroup");
            t.mPage = injectorHelper.getInt(bundle, "mPage");
            t.mPaginationLocked = injectorHelper.getBoolean(bundle, "mPaginationLocked");
            t.mCacheRefreshed = injectorHelper.getBoolean(bundle, "mCacheRefreshed");
            t.mNameSearchCondition = injectorHelper.getString(bundle, "mNameSearchCondition");
            // The superclass restore is skipped too when there is no bundle.
            super.restore(t, bundle);
        }
    }
    
    @Override
    public void save(T t, Bundle bundle) {
        super.save(t, bundle);
        Injector.Helper injectorHelper = helper;
        injectorHelper.putWithBundler(bundle, "mGroup", t.mGroup);
        injectorHelper.putInt(bundle, "mPage", t.mPage);
        injectorHelper.putBoolean(bundle, "mPaginationLocked", t.mPaginationLocked);
        injectorHelper.putBoolean(bundle, "mCacheRefreshed", t.mCacheRefreshed);
        injectorHelper.putString(bundle, "mNameSearchCondition", t.mNameSearchCondition);
    }
}
