/*
 * Turns incoming Firebase data messages into Android notifications and reports refreshed push
 * tokens to the backend. onMessageReceived routes each payload by its "type" value to
 * showNotification or showRequestNotification, and it catches any exception those methods throw.
 * showNotification handles three kinds. Chat messages are stored in Realm and drawn as a per-chat
 * conversation. Mentions and follow events are appended to a JSON list in shared preferences and
 * merged into one inbox summary. All three display methods share the static lastNotificationTime,
 * so sound and vibration are throttled across every notification kind together. onCreate must run
 * first, because onNewToken uses the authService it creates.
 */
package com.dalvivel.android.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.InboxStyle;
import androidx.core.app.NotificationCompat.MessagingStyle;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.broadcasting.ChatNotificationDismissReceiver;
import com.dalvivel.android.broadcasting.NotificationGroupDismissReceiver;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.chat.v2.ChatActivity;
import com.dalvivel.android.component.notifications.NotificationsActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Notification;
import com.dalvivel.android.model.NotificationChatMessage;
import com.dalvivel.android.model.SystemNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;
import app.subjects.PendingCountBus;
import app.chat.NotificationCleaner;
import app.chat.SaveNotificationTransaction;
import app.session.AccountHelper;
import app.session.ActivityMessageFormatter;
import app.session.NotificationBuilder;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class FirebaseMessageHandler extends FirebaseMessagingService {
    public static final String TAG = FirebaseMessageHandler.class.getName();

    /**
     * Created in onCreate. It stays null until then, so onNewToken depends on the service having
     * been created first.
     */
    public AuthenticationService authService;
    /**
     * Static, so the throttle is shared by chat, inbox and request notifications. A sound played
     * by any one of them silences the others for the next 3 seconds.
     */
    public static long lastNotificationTime;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data map is read. A notification-only payload with no data entries is ignored,
        // because it has no "type" key.
        Map<String, String> data = remoteMessage.getData();
        if (data == null) {
            return;
        }

        String type = data.get("type");
        if (type == null) {
            Log.w(TAG,"Data type is null!");
            return;
        }

        try {
            // Types other than "notification" and "request" match no case and are dropped without
            // a log entry.
            switch (type) {
                case "notification":
                    showNotification(data);
                    break;
                case "request":
                    showRequestNotification(data);
                    break;
            }
        } catch (Exception e) {
            // Failures inside the handlers end here, such as switching on a missing
            // notificationType, a missing chatId or a non-numeric groupId. The message is dropped
            // and the service keeps running.
            Log.w(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The DTO is built before the account check, but it is only sent when an account exists.
        ApplicationDTO application = new ApplicationDTO.Builder().setDeviceToken(token).build();

        if (AccountHelper.getAccount(this) == null) {
            return;
        }

        String applicationId = AccountHelper.getApplicationId(this);
        // retry(3) resubscribes up to three more times after an error, so one failure plus three
        // retries is at most four attempts. Only then does onError log the failure.
        authService.updateApplication(application,applicationId)
                .subscribeOn(Schedulers.io())
                .retry(3)
                .subscribe(new DisposableSingleObserver<ApplicationDTO>() {

                    @Override
                    public void onSuccess(ApplicationDTO value) {
                        Log.i(TAG,"Application data updated!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,"Failed to update the application data",e);
                    }

                });
    }

    /**
     * Shows notification based on the data from notification.
     */
    public final void showNotification(Map<String,String> data) {
        if (AccountHelper.getAccount(this) == null) {
            return;
        }

        // Posted before the preference check, so the pending count is signalled even when the user
        // has turned notifications off.
        PendingCountBus.post(0);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean showNotifications = preferences.getBoolean("pref_notifications", true);
        if (!showNotifications) {
            return;
        }

        String notificationType = data.get("notificationType");
        String appName = getString(R.string.app_name);
        Intent contentIntent = new Intent(this, NotificationsActivity.class);

        int notificationId;
        String message;
        String channelId;

        // If notificationType is null, this switch throws a NullPointerException, which
        // onMessageReceived catches and logs.
        switch (notificationType) {
            case "mention_comment":
                // The id is derived from the message text. Two mentions with identical text get
                // the same id in the stored list.
                notificationId = data.get("message").hashCode();
                message = getString(R.string.notification_mention, data.get("realname"));
                message = Html.fromHtml(message).toString();
                channelId = "dalvivel_mentions";
                break;
            case "following":
                notificationId = data.get("id").hashCode();
                Notification n = new Notification.Builder()
                        .displayName(data.get("messageCode"))
                        .sourceName(data.get("userName"))
                        .componentName(data.get("componentName"))
                        .groupName(data.get("groupName"))
                        .accountName(data.get("accountName"))
                        .build();

                ActivityMessageFormatter formatter = new ActivityMessageFormatter();
                String notificationBody = formatter.formatNotification(this, n);
                message = Html.fromHtml(notificationBody).toString();
                channelId = "dalvivel_subscribe";
                break;
            // Chat builds and posts its own notification and returns, so it never reaches the
            // shared inbox code below.
            case "chat": {
                // getNotificationChannel exists only from API 26, hence the version guard before
                // isChannelBlocked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isChannelBlocked("dalvivel_chat")) {
                    return;
                }

                String chatId = data.get("chatId");
                String chatName = data.get("groupName");
                String senderName = data.get("sourceName");
                String messageText = data.get("message");

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                String ringtoneString = sharedPreferences.getString("pref_notificationRingtone", null);
                boolean vibrate = sharedPreferences.getBoolean("pref_notificationVibration", true);

                Context context = getApplicationContext();

                Intent deleteIntent = new Intent(context, ChatNotificationDismissReceiver.class);
                // The dismiss receiver gets the chat id, so it can act on that chat when the user
                // swipes the notification away.
                deleteIntent.putExtra("extra_chat_id", chatId);

                Intent chatIntent = new Intent(this, ChatActivity.class);
                chatIntent.putExtra("extra_chat_id", chatId);
                chatIntent.putExtra("extra_notification_reference",true);

                // Set up notification data
                NotificationBuilder builder = new NotificationBuilder(this);
                builder.setTitle(chatName);
                builder.setColor(R.color.colorAccent);
                builder.setLightColor(Color.GREEN);
                builder.setSmallIcon(R.drawable.ic_notification_logo);
                builder.setLargeIcon(R.mipmap.ic_launcher_round);
                builder.setIntent(chatIntent);
                builder.setDeleteIntent(deleteIntent);

                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                // Sound and vibration at most once every 3 seconds
                if ((System.currentTimeMillis() - lastNotificationTime) > 3000) {
                    builder.setSound(ringtoneString != null
                            ? Uri.parse(ringtoneString)
                            : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    builder.setVibrate(vibrate);
                    lastNotificationTime = System.currentTimeMillis();
                }

                // Show new notification
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

                String title = chatName == null ? senderName : chatName;
                // An empty user display name is passed. The conversation title set next is what
                // labels the notification.
                MessagingStyle style = new MessagingStyle("");
                style.setConversationTitle(title);

                NotificationChatMessage chatMessage = new NotificationChatMessage(chatId,senderName,messageText);
                // The new message is persisted first, so the query below includes it in the
                // history it rebuilds.
                AvatarUrls.getRealm().executeTransaction(new SaveNotificationTransaction(chatMessage));

                // Newest stored messages of this chat up to the limit, shown oldest first
                Realm realm = AvatarUrls.getRealm();
                // The query sorts newest first and limits the count, so it keeps the latest
                // messages, then re-sorts ascending for display. Example: with a limit of 10 and
                // 14 stored messages, messages 5 to 14 are shown in time order.
                RealmResults<NotificationChatMessage> list = realm.where(NotificationChatMessage.class)
                        .equalTo("chatId", chatMessage.getChatId())
                        .sort("timestamp", Sort.DESCENDING)
                        .limit(NotificationCleaner.API_LEVEL_LIMIT)
                        .findAll()
                        .sort("timestamp", Sort.ASCENDING);

                for (NotificationChatMessage message1 : list) {

                    String text = message1.getMessage();
                    long timestamp = message1.getTimestamp();
                    String name = message1.getSourceName();

                    List<MessagingStyle.Message> messages = style.getMessages();
                    Person person = new Person.Builder()
                            .setName(name)
                            .build();
                    MessagingStyle.Message message2 = new MessagingStyle.Message(text, timestamp, person);
                    messages.add(message2);
                    // The style keeps at most 25 messages, dropping the oldest first. This only
                    // applies if API_LEVEL_LIMIT is larger than 25.
                    if (messages.size() > 25) {
                        messages.remove(0);
                    }
                }

                builder.setStyle(style);
                // Every chat shares this one group key, while each chat keeps its own notification
                // id.
                builder.setGroup("chat_notification_chatid");
                android.app.Notification notification = builder.buildNotification("dalvivel_chat");

                // Keying on chatId.hashCode() replaces the previous notification for the same chat
                // instead of stacking new ones.
                notificationManager.notify(chatId.hashCode(), notification);
                return;
            }
            default:
                Log.w(TAG,"Unknown notification type: " + notificationType);
                return;
        }

        // Checked before the list is updated, so a notification for a blocked channel is neither
        // stored nor counted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isChannelBlocked(channelId)) {
            return;
        }

        SystemNotification systemNotification = new SystemNotification.Builder(notificationId).text(message).build();
        SharedPreferences preferencesGet = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();

        // The list of pending inbox entries persists across messages as JSON. "[]" seeds an empty
        // list the first time.
        String json = preferencesGet.getString("active_notifications", "[]");
        List<SystemNotification> systemNotifications = gson.fromJson(json, new TypeToken<List<SystemNotification>>() {}.getType());
        systemNotifications.add(systemNotification);
        // apply() writes asynchronously. The in-memory preferences still return the new value to
        // the read a few lines below.
        preferencesGet.edit()
                .putString("active_notifications", gson.toJson(systemNotifications))
                .putInt("active_notifications_count", systemNotifications.size())
                .apply();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String ringtoneString = sharedPreferences.getString("pref_notificationRingtone", null);
        boolean vibrate = sharedPreferences.getBoolean("pref_notificationVibration", true);

        NotificationBuilder builder = new NotificationBuilder(this);
        builder.setTitle(appName);
        builder.setMessage(message);
        builder.setColor(R.color.colorAccent);
        builder.setLightColor(Color.GREEN);
        builder.setSmallIcon(R.drawable.ic_notification_logo);
        builder.setLargeIcon(R.mipmap.ic_launcher_round);
        builder.setIntent(contentIntent);

        Context context = getApplicationContext();
        Intent deleteIntent = new Intent(context, NotificationGroupDismissReceiver.class);
        builder.setDeleteIntent(deleteIntent);

        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Sound and vibration at most once every 3 seconds
        if ((System.currentTimeMillis() - lastNotificationTime) > 3000) {
            builder.setSound(ringtoneString != null
                    ? Uri.parse(ringtoneString)
                    : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setVibrate(vibrate);
            lastNotificationTime = System.currentTimeMillis();
        }

        SharedPreferences preferencesGet1 = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson1 = new Gson();

        String json1 = preferencesGet1.getString("active_notifications", "[]");
        // The list is read back from preferences and equals the one just saved, now including the
        // new entry.
        List<SystemNotification> systemNotifications1 = gson1.fromJson(json1, new TypeToken<List<SystemNotification>>() {}.getType());


        // Show new notification
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        int messagesCount = systemNotifications1.size();
        String messageFormat = getResources().getQuantityString(R.plurals.notification_count, messagesCount, messagesCount);
        InboxStyle inbox = new InboxStyle();
        inbox.setSummaryText(messageFormat);

        // Single grouped notification replaces the separate ones
        int itemCount = 0;
        // Each stored entry becomes an inbox line, and any notification posted under that entry's
        // id is cancelled, so only the summary stays visible.
        for (SystemNotification item : systemNotifications1) {
            String text = item.getText();
            inbox.addLine(text);
            notificationManager.cancel(item.getId());

            itemCount++;
            // Truncation happens only when there are more than five entries. Example: 7 entries
            // give 4 lines plus "3 more". Exactly 5 entries are all listed, because the size check
            // fails at the fourth item.
            if (itemCount == 4 && systemNotifications1.size() > 5) {
                int more = systemNotifications1.size() - itemCount;
                text = getString(R.string.notifications_more, more);
                inbox.addLine(text);
                break;
            }
        }


        builder.setStyle(inbox);
        builder.setGroup("notification_group");
        android.app.Notification notification = builder.buildNotification(channelId);

        // The fixed id 50 makes each new summary replace the previous one rather than adding
        // another.
        notificationManager.notify(50, notification);
    }

    /**
     * Shows notification with request details
     */
    public final void showRequestNotification(Map<String,String> data) {
        if (AccountHelper.getAccount(this) == null) {
            return;
        }

        PendingCountBus.post(0);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean showNotifications = preferences.getBoolean("pref_notifications", true);
        if (!showNotifications) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isChannelBlocked("dalvivel_requests")) {
            return;
        }

        String contextType = data.get("contextType");
        String sentBy = data.get("sourceName");
        String context = data.get("contextName");
        String groupName = data.get("groupName");
        String groupId = data.get("groupId");

        // Missing fields, or a groupId of "0", drop the request silently.
        if (contextType == null || sentBy == null || context == null || groupId == null || "0".equals(groupId)) {
            return;
        }

        String requestText;
        // Only these three context types produce text. Any other contextType returns without a
        // notification.
        switch (contextType) {
            case "com.rabbitsoft.dalvivel.domain.Event":
                requestText = getString(R.string.requests_event,sentBy,context);
                break;
            case "com.rabbitsoft.dalvivel.domain.Task":
                requestText = getString(R.string.requests_task,sentBy,context);
                break;
            case "com.rabbitsoft.dalvivel.domain.FileRecord":
                requestText = getString(R.string.requests_file,sentBy,context);
                break;
            default:
                return;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String ringtoneString = sharedPreferences.getString("pref_notificationRingtone", null);
        boolean vibrate = sharedPreferences.getBoolean("pref_notificationVibration", true);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Integer.valueOf throws NumberFormatException on a non-numeric groupId, which is caught
        // in onMessageReceived.
        intent.putExtra("extra_group_id",Integer.valueOf(groupId));
        intent.putExtra("extra_show_requests",true);

        // Set up notification data
        NotificationBuilder builder = new NotificationBuilder(this);
        builder.setTitle(getString(R.string.title_requests));
        builder.setMessage(requestText);
        builder.setColor(R.color.colorAccent);
        builder.setLightColor(Color.GREEN);
        builder.setSmallIcon(R.drawable.ic_notification_logo);
        builder.setLargeIcon(R.mipmap.ic_launcher_round);
        builder.setIntent(intent);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

		if ((System.currentTimeMillis() - lastNotificationTime) > 3000) {
            builder.setSound(ringtoneString != null ? Uri.parse(ringtoneString) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setVibrate(vibrate);
            lastNotificationTime = System.currentTimeMillis();
        }

        // Create notification ID by using random number
        int notificationId = new Random().nextInt();

        // Show the notification
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        android.app.Notification notification = builder.buildNotification("dalvivel_requests");
        notificationManager.notify(notificationId,notification);
    }

    /**
     * Returns true only if the notification channel exists and its importance is set to none.
     */
    public final boolean isChannelBlocked(String channelId) {
        // From API 26. The callers in this class check the SDK version before calling it.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager != null
                ? notificationManager.getNotificationChannel(channelId)
                : null;

        // A channel that has not been created yet counts as not blocked, so the notification is
        // still built.
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs when the service is created, before Firebase delivers any callbacks to it, so
        // authService is ready for onNewToken.
        authService = DalvivelApplication.getRetrofit(this).create(AuthenticationService.class);
    }
}
