/*
 * Binds the fragment's recycler view to the view with id recyclerView under the given root, and
 * unbind clears it along with the stored fragment.
 */
package com.dalvivel.android.component.chat.v2.create.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class UserChoiceFragment_ViewBinding implements Unbinder {

    public UserChoiceFragment fragment;

    public UserChoiceFragment_ViewBinding(UserChoiceFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mRecyclerView = source.findViewById(R.id.recyclerView);
    }

    @Override
    public void unbind() {
        final UserChoiceFragment fragment = this.fragment;

        // The reference is nulled on the first unbind, so a second call throws instead of clearing
        // twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mRecyclerView = null;
    }
}
