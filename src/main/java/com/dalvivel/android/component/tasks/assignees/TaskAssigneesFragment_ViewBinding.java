/*
 * Binds the fragment's RecyclerView from its layout and releases it again; a second unbind throws
 * IllegalStateException.
 */
package com.dalvivel.android.component.tasks.assignees;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class TaskAssigneesFragment_ViewBinding implements Unbinder {

    public TaskAssigneesFragment target;

    public TaskAssigneesFragment_ViewBinding(TaskAssigneesFragment target, View source) {

        this.target = target;

        // The lookup runs on source, the fragment's root view, and leaves null if the id is
        // absent.
        target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);

    }

    @Override
    public void unbind() {

        TaskAssigneesFragment target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first so a repeated unbind is detected.
        this.target = null;

        target.mRecyclerView = null;

    }

}
