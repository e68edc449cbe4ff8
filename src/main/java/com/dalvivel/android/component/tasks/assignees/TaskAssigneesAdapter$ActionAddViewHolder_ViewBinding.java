/*
 * Binds the add-assignee row's root view to its holder and clears it again. unbind can succeed
 * only once; a second call throws IllegalStateException.
 */
package com.dalvivel.android.component.tasks.assignees;

import android.view.View;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class TaskAssigneesAdapter$ActionAddViewHolder_ViewBinding implements Unbinder {

    public TaskAssigneesAdapter.ActionAddViewHolder target;

    /**
     * The holder must come from a row inflated from a layout with the root id, or mRoot stays
     * null.
     */
    public TaskAssigneesAdapter$ActionAddViewHolder_ViewBinding(TaskAssigneesAdapter.ActionAddViewHolder target, View source) {

        this.target = target;

        target.mRoot = source.findViewById(R.id.root);

    }

    @Override
    public void unbind() {

        TaskAssigneesAdapter.ActionAddViewHolder target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the field so a repeated unbind fails fast.
        this.target = null;

        target.mRoot = null;

    }

}
