package com.dalvivel.android.broadcasting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.util.AvatarUrls;

public class NotificationGroupDismissReceiver extends BroadcastReceiver {

    /**
     * Id of the grouped summary notification that this receiver dismisses.
     */
    public static final int groupId = 50;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cancels every notification, whatever the intent carries.
        AvatarUrls.clearActiveNotifications(context);
    }
}
