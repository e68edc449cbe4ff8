/*
 * Sets an ActivityAdapter.EventViewHolder's root, image, message and date fields from the row view
 * by id, and nulls them again on unbind.
 */
package com.dalvivel.android.component.activity;

import android.view.View;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class ActivityAdapter$EventViewHolder_ViewBinding implements Unbinder {
    public ActivityAdapter.EventViewHolder target;

    public ActivityAdapter$EventViewHolder_ViewBinding(ActivityAdapter.EventViewHolder target, View source) {
        this.target = target;

        target.mRoot = source.findViewById(R.id.root);
        target.mImage = source.findViewById(R.id.image);
        target.mMessage = source.findViewById(R.id.message);
        target.mDate = source.findViewById(R.id.date);
    }

    @Override
    public void unbind() {
        ActivityAdapter.EventViewHolder target = this.target;
        // unbind works once: the first call drops target, so any later call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRoot = null;
        target.mImage = null;
        target.mMessage = null;
        target.mDate = null;
    }
}
