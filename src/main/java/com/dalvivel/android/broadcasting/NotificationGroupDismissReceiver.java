package com.dalvivel.android.broadcasting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.util.AvatarUrls;

public class NotificationGroupDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cancels every notification, whatever the intent carries.
        AvatarUrls.clearActiveNotifications(context);
    }
}
