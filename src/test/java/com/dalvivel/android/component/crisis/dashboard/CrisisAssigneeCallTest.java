/*
 * Binds one user who has a telephone into the crisis assignee adapter, creating and binding the
 * view holder by hand with no list. It then clicks the row's call button with CALL_PHONE granted
 * or denied. The outcome is read from the intents that the shadow activity records instead of
 * starting.
 */
package com.dalvivel.android.component.crisis.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.User;
import com.google.gson.Gson;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.PicassoProvider;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An assignee on the crisis dashboard is called from the row's call button. */
@RunWith(RobolectricTestRunner.class)
public class CrisisAssigneeCallTest {

    private AppCompatActivity activity;
    private View callButton;

    @Before
    public void showAssignee() {
        // Registers Picasso's content provider, as app start would, so Picasso is ready before a
        // row is bound.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The app theme is applied before the row is inflated, so the row's themed attributes
        // resolve.
        activity.setTheme(R.style.AppTheme);
        // The telephone value has leading and trailing spaces, and the first test shows they are
        // gone from the call's number.
        User user = new User(new Gson().fromJson("{\"id\": 7, \"name\": \"Anna Berg\", \"telephone\": \" +44 20 7946 0000 \"}", UserDTO.class));
        CrisisAssigneesAdapter adapter = new CrisisAssigneesAdapter();
        adapter.setItems(Arrays.asList(user));
        FrameLayout parent = new FrameLayout(activity);
        // View type 0 and position 0 are enough because the adapter holds one item.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        callButton = holder.itemView.findViewById(R.id.callButton);
        // The call button shows because the user has a telephone.
        assertEquals(View.VISIBLE, callButton.getVisibility());
    }

    @Test
    public void grantedPermissionStartsTheCallWithTheNumber() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callButton.performClick();
        // getNextStartedActivity takes the earliest recorded intent off the shadow's queue.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number keeps its inner spaces and loses the outer ones.
        assertEquals("tel:+44 20 7946 0000", call.getDataString());
    }

    @Test
    public void refusedPermissionIsAskedForAndNoCallStarts() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        callButton.performClick();
        // the only activity started is the permission request
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // An empty queue after the request shows that no call intent was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
