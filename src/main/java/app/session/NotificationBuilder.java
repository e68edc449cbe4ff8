/*
 * Collects notification settings in public fields, usually through chained setters that each store
 * one value and return the builder, and turns them into a Notification when buildNotification is
 * called with a channel id. Boxed fields and strings left null are skipped, so only the values
 * that were set reach the NotificationCompat builder. Every notification it builds cancels itself
 * when tapped. Vibration and the LED light are written onto the built Notification only below
 * Android O; on O and later this class does not apply them.
 */
package app.session;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.UUID;

/**
 * Generates a notification based on its settings and device compatibility.
 */
public class NotificationBuilder {

    public final Context context;
    /**
     * A color resource id, not an ARGB value; it is resolved through Resources at build time.
     */
    public Integer color;
    /**
     * A drawable resource id, decoded into a bitmap at build time.
     */
    public Integer largeIcon;
    public Integer icon;
    public Uri sound;
    public Intent contentIntent;
    public Intent deleteIntent;
    public String title;
    public String text;
    public String subText;
    public NotificationCompat.Style style;
    public String group;
    public boolean showSubText;
    /**
     * A raw ARGB value used as is for the LED, unlike color, which is a resource id.
     */
    public Integer ledColor;
    public boolean vibrate;
    /**
     * Stays 0 unless setPriority is called, which equals NotificationCompat.PRIORITY_DEFAULT.
     */
    public int priority;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public Notification buildNotification(String channelId) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        if (null != title) {
            notificationBuilder.setContentTitle(title);
        }
        if (null != text) {
            notificationBuilder.setContentText(text);
        }
        if (null != icon) {
            notificationBuilder.setSmallIcon(icon);
        }
        if (null != largeIcon) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(
                    context.getResources(), largeIcon));
        }
        notificationBuilder.setAutoCancel(true);
        if (null != style) {
            notificationBuilder.setStyle(style);
        }
        if (null != subText) {
            notificationBuilder.setSubText(subText);
            // showSubText decides whether the timestamp is shown, but only when a subtext is set;
            // otherwise the builder's default applies.
            notificationBuilder.setShowWhen(showSubText);
        }
        if (null != color) {
            Resources resources = context.getResources();
            // The two-argument getColor only exists from API 23, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                notificationBuilder.setColor(resources.getColor(color, null));
            } else {
                notificationBuilder.setColor(resources.getColor(color));
            }
        }
        // Set the content and delete intents if they exist.
        if (null != contentIntent) {
            // Set a random action so each pending intent is distinct.
            contentIntent.setAction(UUID.randomUUID().toString());
            // Every notification uses request code 0, so the unique action is what keeps
            // getActivity from returning an earlier PendingIntent. FLAG_ONE_SHOT lets the intent
            // fire only once.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(
                    context, 0, contentIntent, PendingIntent.FLAG_ONE_SHOT));
        }
        if (null != deleteIntent) {
            // Distinct in the same way, or a later chat's notification would get the first one's
            // delete intent with its chat id.
            deleteIntent.setAction(UUID.randomUUID().toString());
            notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(
                    context, 0, deleteIntent, PendingIntent.FLAG_ONE_SHOT));
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        notificationBuilder.setPriority(priority);
        if (null != sound) {
            notificationBuilder.setSound(sound);
        }
        if (null != group) {
            notificationBuilder.setGroup(group);
        }
        // The defaults, flags and LED values are plain Notification fields, so they are set after
        // build().
        Notification notification = notificationBuilder.build();
        if (sdkVersion < Build.VERSION_CODES.O) {
            if (vibrate) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (null != ledColor) {
                notification.ledARGB = ledColor;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                // With these values the light is on for one second and off for one second.
                notification.ledOnMS = 1000;
                notification.ledOffMS = 1000;
            }
        }
        return notification;
    }

    public NotificationBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public NotificationBuilder setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setMessage(String text) {
        this.text = text;
        return this;
    }

    public NotificationBuilder setLightColor(int ledColor) {
        this.ledColor = ledColor;
        return this;
    }

    public NotificationBuilder setIntent(Intent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationBuilder setDeleteIntent(Intent deleteIntent) {
        this.deleteIntent = deleteIntent;
        return this;
    }

    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationBuilder setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public NotificationBuilder setStyle(NotificationCompat.Style style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder setGroup(String group) {
        this.group = group;
        return this;
    }
}
