/*
 * Fills MainActivity's view and color fields from a root view, and clears the view fields again on
 * unbind. The constructor looks each view up by id under source and reads each color through
 * ContextCompat with source's context. unbind nulls only the six view references, leaves the color
 * ints in place, and works only once.
 */
package com.dalvivel.android.component;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.rabbitsoft.s2bonline.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findViewById returns null when an id is absent under source, so a layout missing one of
        // these ids leaves that field null; the casts let null through.
        target.mRoot = source.findViewById(R.id.root);
        target.mFragmentContainer = source.findViewById(R.id.fragment_container);
        target.mBottomNavigation = (BottomNavigationView) source.findViewById(R.id.bottom_navigation);
        target.mDrawerLayout = (DrawerLayout) source.findViewById(R.id.drawer_layout);
        target.mNavigationView = (NavigationView) source.findViewById(R.id.navigation);
        target.mBottomSheet = (BottomSheetLayout) source.findViewById(R.id.bottom_sheet);

        Context context = source.getContext();
        // Colors are resolved once here, from the source view's context, and are not refreshed
        // afterwards.
        target.mColorWhite = ContextCompat.getColor(context, android.R.color.white);
        target.mColorAccent = ContextCompat.getColor(context, R.color.colorAccent);
        target.mColorGrayMedium = ContextCompat.getColor(context, R.color.gray_medium);
        target.mColorNavigationSelection = ContextCompat.getColor(context, R.color.colorNavigationSelection);
        target.mColorBlack = ContextCompat.getColor(context, android.R.color.black);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            // A second call lands here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing the fields marks this binding as spent.
        this.target = null;

        target.mRoot = null;
        target.mFragmentContainer = null;
        target.mBottomNavigation = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.mBottomSheet = null;
    }
}
