/*
 * Stores the Firebase Analytics instance on the application. Then, on API 26 and later, it makes
 * sure four notification channels exist: subscribe, mentions, chat and requests. Each missing
 * channel is built with AppUtils.createChannel, given vibration and sound from the default shared
 * preferences, and registered through AppUtils.setupChannelSound. Channels that already exist are
 * left alone, so preference changes made later do not reach them here.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import app.util.helpers.AppUtils;

import com.dalvivel.android.DalvivelApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rabbitsoft.s2bonline.R;

public final class NotificationChannelInitializer implements Runnable {
    public final DalvivelApplication app;

    public NotificationChannelInitializer(DalvivelApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        DalvivelApplication app = this.app;
        // This runs before the version check, so analytics is set on every API level.
        app.firebaseAnalytics = FirebaseAnalytics.getInstance(app);
        // NotificationChannel APIs exist only from API 26, so older devices get no channels and
        // the method ends here.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) app.getSystemService("notification");
            // Android locks most channel settings once a channel is created. The null check keeps
            // an existing channel and any user edits to it; only a first run or a deleted channel
            // builds it anew.
            if (notificationManager.getNotificationChannel("dalvivel_subscribe") == null) {
                NotificationChannel channel = AppUtils.createChannel("dalvivel_subscribe",
                        app.getString(R.string.notification_channel_subscribe_name), 3,
                        app.getString(R.string.notification_channel_subscribe_description), false);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
                // Vibration defaults to on when the preference was never saved.
                channel.enableVibration(preferences.getBoolean("pref_notificationVibration", true));
                // A stored ringtone string is parsed as a URI. When none is stored, the system
                // default URI is used instead.
                String ringtone = preferences.getString("pref_notificationRingtone", null);
                // The same channel is passed as both the one given sound and the one registered,
                // so the sound is set before the channel is registered.
                AppUtils.setupChannelSound(5, channel, ringtone != null ? Uri.parse(ringtone) : RingtoneManager.getDefaultUri(2),
                        notificationManager, channel);
            }
            if (notificationManager.getNotificationChannel("dalvivel_mentions") == null) {
                NotificationChannel channel = AppUtils.createChannel("dalvivel_mentions",
                        app.getString(R.string.notification_channel_mentions_name), 4,
                        app.getString(R.string.notification_channel_mentions_description), true);
                // Mentions pass true for lights to createChannel, and this line sets the colour
                // those lights use.
                channel.setLightColor(-16711936);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
                channel.enableVibration(preferences.getBoolean("pref_notificationVibration", true));
                String ringtone = preferences.getString("pref_notificationRingtone", null);
                AppUtils.setupChannelSound(5, channel, ringtone != null ? Uri.parse(ringtone) : RingtoneManager.getDefaultUri(2),
                        notificationManager, channel);
            }
            if (notificationManager.getNotificationChannel("dalvivel_chat") == null) {
                NotificationChannel channel = AppUtils.createChannel("dalvivel_chat",
                        app.getString(R.string.notification_channel_chat_name), 3,
                        app.getString(R.string.notification_channel_chat_description), false);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
                channel.enableVibration(preferences.getBoolean("pref_notificationVibration", true));
                String ringtone = preferences.getString("pref_notificationRingtone", null);
                AppUtils.setupChannelSound(5, channel, ringtone != null ? Uri.parse(ringtone) : RingtoneManager.getDefaultUri(2),
                        notificationManager, channel);
            }
            if (notificationManager.getNotificationChannel("dalvivel_requests") == null) {
                // The requests channel reuses the screen title string as its name instead of a
                // channel-specific one.
                NotificationChannel channel = AppUtils.createChannel("dalvivel_requests", app.getString(R.string.title_requests), 3,
                        app.getString(R.string.notification_channel_requests_description), true);
                channel.setLightColor(-16711936);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
                channel.enableVibration(preferences.getBoolean("pref_notificationVibration", true));
                String ringtone = preferences.getString("pref_notificationRingtone", null);
                AppUtils.setupChannelSound(5, channel, ringtone != null ? Uri.parse(ringtone) : RingtoneManager.getDefaultUri(2),
                        notificationManager, channel);
            }
        }
    }
}
