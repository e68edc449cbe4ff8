/*
 * Finds the crisis list's RecyclerView in the inflated layout and assigns it to the fragment's
 * field. unbind clears that field and the target, and it throws if called a second time.
 */
package com.dalvivel.android.component.crisis;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

/**
 * Binds the views of {@link CrisisListFragment}.
 */
public class CrisisListFragment_ViewBinding implements Unbinder {

    public CrisisListFragment target;

    public CrisisListFragment_ViewBinding(CrisisListFragment caller, View source) {
        target = caller;

        caller.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    }

    @Override
    public void unbind() {
        CrisisListFragment caller = target;
        if (caller == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check above.
        target = null;

        caller.mRecyclerView = null;
    }

}
