/*
 * Saves a crisis list fragment's screen state into a Bundle and restores it later. The saved state
 * covers the group, the paging position, the sort order, the status and date filters, and the name
 * search text. save calls the parent injector first and then writes each field under its field
 * name. restore reads the fields back under the same keys and then calls the parent. A key renamed
 * in only one of the two methods would leave that field at its default after a restore.
 */
package com.dalvivel.android.component.crisis;

import android.os.Bundle;

import com.dalvivel.android.model.Group;

import app.util.helpers.AppUtils;

import icepick.Bundler;
import icepick.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the {@link icepick.State} fields of {@link CrisisListFragment}.
 */
public class CrisisListFragment$$Icepick<T extends CrisisListFragment> extends Injector.Object<T> {
    /**
     * This map is passed to the helper as its bundler registry and is shared by all instances of
     * this class.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final Injector.Helper helper = AppUtils.createInjectorHelper((HashMap) BUNDLERS, "mGroup", "com.dalvivel.android.component.crisis.CrisisListFragment$$Icepick.", (HashMap) BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // A null bundle means there is no saved state, so the fragment keeps its field
        // initializers, such as ordering by "name".
        if (state == null) {
            return;
        }

        // The group goes through a registered bundler rather than a plain put, matching the custom
        // bundler named on the fragment's field.
        target.mGroup = (Group) helper.getWithBundler(state, "mGroup");
        target.mPage = helper.getInt(state, "mPage");
        target.mPaginationLocked = helper.getBoolean(state, "mPaginationLocked");
        target.mOrderBy = helper.getString(state, "mOrderBy");
        target.mOrderAscending = helper.getBoolean(state, "mOrderAscending");
        target.mFilterStatus = helper.getString(state, "mFilterStatus");
        // Dates are stored as Serializable, so they are restored as new Date objects.
        target.mFilterFromDate = (Date) helper.getSerializable(state, "mFilterFromDate");
        target.mFilterTillDate = (Date) helper.getSerializable(state, "mFilterTillDate");
        target.mNameSearchCondition = helper.getString(state, "mNameSearchCondition");

        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        // The parent state is written before this class's fields, the mirror of restore, which
        // reads its own fields first and the parent last.
        super.save(target, state);

        helper.putWithBundler(state, "mGroup", target.mGroup);
        helper.putInt(state, "mPage", target.mPage);
        helper.putBoolean(state, "mPaginationLocked", target.mPaginationLocked);
        helper.putString(state, "mOrderBy", target.mOrderBy);
        helper.putBoolean(state, "mOrderAscending", target.mOrderAscending);
        helper.putString(state, "mFilterStatus", target.mFilterStatus);
        helper.putSerializable(state, "mFilterFromDate", target.mFilterFromDate);
        helper.putSerializable(state, "mFilterTillDate", target.mFilterTillDate);
        helper.putString(state, "mNameSearchCondition", target.mNameSearchCondition);
    }
}
