/*
 * Hosts one fragment, supplied by a subclass through createFragment, in the fragment_container of
 * a toolbar layout. The fragment's tag is kept as Icepick state. After recreation, the same tag
 * finds the instance that onSaveInstanceState stored with putFragment.
 */
package com.dalvivel.android.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.ToolbarActivity;

import com.rabbitsoft.s2bonline.R;

import icepick.State;

import java.util.UUID;

public abstract class BaseToolbarFragmentActivity extends ToolbarActivity {

    public Fragment fragment;

    @State
    public String mFragmentTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            fragment = getSupportFragmentManager().findFragmentByTag(mFragmentTag);
            if (fragment == null) {
                // A random UUID gives the hosted fragment a tag that will not clash with other
                // fragments in the manager.
                mFragmentTag = UUID.randomUUID().toString();
                fragment = createFragment();
            }
        } else {
            // Looks the saved fragment up under mFragmentTag, so that field must already hold the
            // restored tag at this point.
            fragment = getSupportFragmentManager().getFragment(savedInstanceState, mFragmentTag);
        }

        // place the fragment into the container
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever the container held, so running onCreate again after recreation
        // does not stack two copies.
        transaction.replace(R.id.fragment_container, fragment, mFragmentTag);
        transaction.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, mFragmentTag, fragment);
    }

    public abstract Fragment createFragment();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_toolbar_and_fragment;
    }
}
