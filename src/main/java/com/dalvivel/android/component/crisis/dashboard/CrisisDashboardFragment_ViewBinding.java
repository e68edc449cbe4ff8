/*
 * Fills the dashboard fragment's two list views and three text views by id from its root view,
 * resolves four color resources to ints, and clears the view fields on unbind.
 */
package com.dalvivel.android.component.crisis.dashboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class CrisisDashboardFragment_ViewBinding implements Unbinder {
    public CrisisDashboardFragment target;

    public CrisisDashboardFragment_ViewBinding(CrisisDashboardFragment target, View source) {
        this.target = target;

        target.mFilesRecyclerView = source.findViewById(R.id.filesRecyclerView);
        target.mUsersRecyclerView = source.findViewById(R.id.usersRecyclerView);
        target.mNameView = source.findViewById(R.id.name);
        target.mDateView = source.findViewById(R.id.date);
        target.mStatusView = source.findViewById(R.id.status);

        // Colors are read once, through the root view's context, at bind time.
        Context context = source.getContext();
        target.mColorGreen = ContextCompat.getColor(context, R.color.green);
        target.mColorOrange = ContextCompat.getColor(context, R.color.orange);
        target.mColorRed = ContextCompat.getColor(context, R.color.red);
        target.mColorGray = ContextCompat.getColor(context, R.color.gray_dark);
    }

    @Override
    public void unbind() {
        CrisisDashboardFragment target = this.target;
        // Calling unbind twice fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; the color fields are plain ints and keep their values.
        target.mFilesRecyclerView = null;
        target.mUsersRecyclerView = null;
        target.mNameView = null;
        target.mDateView = null;
        target.mStatusView = null;
    }
}
