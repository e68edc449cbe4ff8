/*
 * Toolbar activity that shows ActivityFragment for one group, unwrapped with Parcels from the
 * launching intent's extra_group extra.
 */
package com.dalvivel.android.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.bundler.ParcelableBundler;
import app.presenter.activity.ActivityFragmentFactory;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import icepick.State;

import org.parceler.Parcels;

public class GroupUpdatesActivity extends BaseToolbarFragmentActivity {

    @State(ParcelableBundler.class)
    public Group mGroup;

    @Override
    public Fragment createFragment() {
        return ActivityFragmentFactory.newInstance(mGroup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mGroup is filled before super.onCreate, because the base onCreate calls createFragment,
        // which builds the fragment from this group.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Parcelable group = bundle.getParcelable("extra_group");
            Group wrapGroup = (Group) Parcels.unwrap(group);
            if (wrapGroup != null) {
                this.mGroup = wrapGroup;
            }
        }

        super.onCreate(savedInstanceState);

        setTitle(R.string.title_activity);
        setBackNavigationEnabled(true);
    }

}
