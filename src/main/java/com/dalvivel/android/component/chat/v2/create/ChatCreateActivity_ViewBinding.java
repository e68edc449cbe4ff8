/*
 * Binds the activity's tab layout and view pager to the views with matching ids under the given
 * root view, and clears both fields again on unbind.
 */
package com.dalvivel.android.component.chat.v2.create;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.rabbitsoft.s2bonline.R;

public class ChatCreateActivity_ViewBinding implements Unbinder {

    public ChatCreateActivity activity;

    public ChatCreateActivity_ViewBinding(ChatCreateActivity activity, View source) {
        this.activity = activity;

        activity.mTabLayout = source.findViewById(R.id.tab_layout);
        activity.mViewPager = source.findViewById(R.id.view_pager);
    }

    @Override
    public void unbind() {
        final ChatCreateActivity activity = this.activity;

        // A second unbind call throws, because the first one dropped the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTabLayout = null;
        activity.mViewPager = null;
    }

}
