/*
 * Looks up the crisis activity's tab layout and view pager by id in the given root view, and
 * clears both fields when unbind is called.
 */
package com.dalvivel.android.component.crisis.details;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.rabbitsoft.s2bonline.R;

public class CrisisDetailsActivity_ViewBinding implements Unbinder {
    public CrisisDetailsActivity target;

    public CrisisDetailsActivity_ViewBinding(CrisisDetailsActivity target, View source) {
        this.target = target;

        target.mTabLayout = source.findViewById(R.id.tab_layout);
        target.mViewPager = source.findViewById(R.id.view_pager);
    }

    @Override
    public void unbind() {
        CrisisDetailsActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
