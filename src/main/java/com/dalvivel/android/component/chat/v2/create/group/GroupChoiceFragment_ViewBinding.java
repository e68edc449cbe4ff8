/*
 * Binds the fragment's recycler view to the view with id recyclerView under the given root, and on
 * unbind clears that field and the fragment reference.
 */
package com.dalvivel.android.component.chat.v2.create.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupChoiceFragment_ViewBinding implements Unbinder {

    public GroupChoiceFragment fragment;

    public GroupChoiceFragment_ViewBinding(GroupChoiceFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mRecyclerView = source.findViewById(R.id.recyclerView);
    }

    @Override
    public void unbind() {
        final GroupChoiceFragment fragment = this.fragment;

        // Calling unbind twice throws, since the first call set the fragment reference to null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mRecyclerView = null;
    }

}
