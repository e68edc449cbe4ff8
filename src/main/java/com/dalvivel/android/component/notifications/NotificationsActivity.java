/*
 * Hosts the notifications list in a toolbar activity. createFragment returns a
 * NotificationsFragment with an empty arguments Bundle, and onCreate sets the title and enables
 * back navigation.
 */
package com.dalvivel.android.component.notifications;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.dalvivel.android.base.activity.BaseToolbarFragmentActivity;
import com.dalvivel.android.broadcasting.NotificationGroupDismissReceiver;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;

public class NotificationsActivity extends BaseToolbarFragmentActivity {

    @Override
    public Fragment createFragment() {
        int page = NotificationsFragment.defaultPage;
        Bundle args = new Bundle();
        Fragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_notifications);
        setBackNavigationEnabled(true);
    }

    @Override public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, every notification this app has posted
        // is removed from the system tray. Then AvatarUrls.clearActiveNotifications is called with
        // this activity.
        NotificationManagerCompat.from(this).cancelAll();
        int groupId = NotificationGroupDismissReceiver.groupId;
        AvatarUrls.clearActiveNotifications(this);
    }

}
