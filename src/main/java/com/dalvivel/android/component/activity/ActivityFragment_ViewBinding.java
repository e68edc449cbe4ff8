/*
 * Sets ActivityFragment's mRecyclerView from the view with id recyclerView and clears it on
 * unbind. A second unbind throws IllegalStateException, because the first one drops the target.
 */
package com.dalvivel.android.component.activity;

import android.view.View;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class ActivityFragment_ViewBinding implements Unbinder {
    public ActivityFragment target;

    public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
        this.target = target;

        target.mRecyclerView = source.findViewById(R.id.recyclerView);
    }

    @Override
    public void unbind() {
        ActivityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
