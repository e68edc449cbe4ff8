/*
 * Clears notifications when a chat notification is dismissed. It clears the group notification
 * when a positive extra_group_id is present, then the chat's notifications by extra_chat_id.
 * dismissNotification does the group clearing directly and skips a group id of 0.
 */
package com.dalvivel.android.broadcasting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.ui.util.AvatarUrls;
import app.chat.NotificationCleaner;

public class ChatNotificationDismissReceiver extends BroadcastReceiver {

    public static final String TAG = ChatNotificationDismissReceiver.class.getName();

    public static void dismissNotification(Context context, int groupId) {
        if (groupId == 0) {
            return;
        }
        AvatarUrls.clearGroupChatNotifications(context, groupId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int extraGroupId = intent.getIntExtra("extra_group_id", 0);
        String extraChatId = intent.getStringExtra("extra_chat_id");
        if (extraGroupId > 0) {
            AvatarUrls.clearGroupChatNotifications(context, extraGroupId);
        }
        // A missing chat id only logs a warning; the group clearing above has already run by then.
        if (extraChatId == null) {
            Log.w(TAG, "Chat id extra is not present");
            return;
        }

        NotificationCleaner.clearNotifications(extraChatId);
    }
}
