/*
 * Fills the fragment's recycler view field from the inflated view, and unbind clears that field
 * again.
 */
package com.dalvivel.android.component.tasks.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

/**
 * Binds the views of {@link TasksListFragment}.
 */
public class TasksListFragment_ViewBinding implements Unbinder {

    public TasksListFragment target;

    public TasksListFragment_ViewBinding(TasksListFragment caller, View source) {
        target = caller;

        caller.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    }

    @Override
    public void unbind() {
        TasksListFragment caller = target;
        // target is nulled on the first unbind, so a second unbind fails here.
        if (caller == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        caller.mRecyclerView = null;
    }

}
