/*
 * Binds the recycler view of the dashboard fragment's layout to its field and clears that field
 * again on unbind.
 */
package com.dalvivel.android.component.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupDashboardFragment_ViewBinding implements Unbinder {

    public GroupDashboardFragment target;

    public GroupDashboardFragment_ViewBinding(GroupDashboardFragment target, View source) {
        this.target = target;

        target.mRecyclerView = source.findViewById(R.id.recyclerView);
    }

    @Override
    public void unbind() {
        GroupDashboardFragment target = this.target;
        // unbind may run only once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
