/*
 * Feeds push messages to FirebaseMessageHandler on a worker thread, as Firebase does, and reads
 * back what the system NotificationManager received through its Robolectric shadow. Chat pushes
 * are grouped into one MessagingStyle notification per chat id, and mention pushes into a single
 * summary. The tests then check how dismissing a notification or opening NotificationsActivity
 * resets what is kept. The @Before step must run first, because it registers the signed-in account
 * and creates the service.
 */
package com.dalvivel.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.core.app.NotificationCompat.MessagingStyle;

import com.dalvivel.android.component.notifications.NotificationsActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.rabbitsoft.s2bonline.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import testing.SignedIn;

/** Push messages as Firebase hands them to the app's messaging service, shown as system notifications. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageHandlerTest {

    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    private FirebaseMessageHandler handler;
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /** The account the login screen keeps; the system starts the app's messaging service for the first push. */
    @Before
    public void startService() {
        // The account is registered under the app's own account type with an empty password,
        // before the service is created.
        AccountManager.get(signedIn.app).addAccountExplicitly(new Account("anna", signedIn.app.getString(R.string.account_type)), "", null);
        handler = Robolectric.setupService(FirebaseMessageHandler.class);
    }

    /** A message pushed a second after the last; Firebase calls the service on its own worker thread. */
    private void push(String... data) throws InterruptedException {
        // Advancing the fake clock first gives every message a later time than the one before and
        // lets queued main-thread work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "notification");
        // The arguments are read as key-value pairs, so an odd count throws on the missing value.
        // The type entry is always "notification".
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Thread worker = new Thread(() -> handler.onMessageReceived(message.build()));
        worker.start();
        // join makes the handler finish before the test inspects the notifications.
        worker.join();
    }

    private void push(String chatId, String chat, String sender, String text) throws InterruptedException {
        push("notificationType", "chat", "chatId", chatId, "groupName", chat, "sourceName", sender, "message", text);
    }

    private List<String> shown(String chatId) {
        // A chat's notification id is the hashCode of its chat id. The first line holds the
        // channel id and conversation title, followed by one "sender: text" line per message.
        Notification notification = notifications.getNotification(chatId.hashCode());
        MessagingStyle style = MessagingStyle.extractMessagingStyleFromNotification(notification);
        List<String> lines = new ArrayList<>();
        lines.add(notification.getChannelId() + " " + style.getConversationTitle());
        for (MessagingStyle.Message message : style.getMessages()) {
            lines.add(message.getPerson().getName() + ": " + message.getText());
        }
        return lines;
    }

    @Test
    public void chatPushesShowOneNotificationPerChatUntilDismissed() throws Exception {
        push("c1", "Team", "Ben", "Lunch?");
        push("c2", "Board", "Cleo", "Minutes");
        push("c1", "Team", "Cleo", "At noon");

        assertEquals(2, notifications.size());
        assertEquals(List.of("dalvivel_chat Team", "Ben: Lunch?", "Cleo: At noon"), shown("c1"));

        // the user swipes the Board notification away: its stored messages go, the Team's stay
        notifications.getNotification("c2".hashCode()).deleteIntent.send();
        // Runs the broadcast sent by the delete intent, so the dismissal is handled before the
        // next push.
        shadowOf(Looper.getMainLooper()).idle();
        push("c2", "Board", "Cleo", "Agenda");
        push("c1", "Team", "Ben", "Fine");

        assertEquals(List.of("dalvivel_chat Board", "Cleo: Agenda"), shown("c2"));
        assertEquals(List.of("dalvivel_chat Team", "Ben: Lunch?", "Cleo: At noon", "Ben: Fine"), shown("c1"));
    }

    @Test
    public void channelsMadeAtStartLetTheUserSilenceChats() throws Exception {
        // The channels are created as the app starts, so the test waits for all four; sorting
        // removes any dependence on the order the manager returns them in.
        SignedIn.waitFor(() -> manager.getNotificationChannels().size() == 4);
        List<String> channels = new ArrayList<>();
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            channels.add(channel.getId() + " " + channel.getName() + " " + channel.getImportance());
        }
        channels.sort(null);
        // Importance 3 is IMPORTANCE_DEFAULT and 4 is IMPORTANCE_HIGH, so only mentions use the
        // higher level.
        assertEquals(List.of("dalvivel_chat Chat 3", "dalvivel_mentions Mentions 4", "dalvivel_requests Requests 3",
                "dalvivel_subscribe Subscriptions 3"), channels);

        // the user turns chat notifications off in the system settings
        manager.getNotificationChannel("dalvivel_chat").setImportance(NotificationManager.IMPORTANCE_NONE);
        push("c1", "Team", "Ben", "Lunch?");

        // With the chat channel muted, no notification is posted at all.
        assertEquals(0, notifications.size());
    }

    @Test
    public void mentionsShareOneSummaryUntilTheNotificationsScreenOpens() throws Exception {
        push("notificationType", "mention_comment", "message", "m1", "realname", "Ben Cole");
        push("notificationType", "mention_comment", "message", "m2", "realname", "Cleo Dunn");

        // Both mentions land in the one notification with id 50. Its summary text counts them, and
        // its inbox lines name each sender.
        Notification summary = notifications.getNotification(50);
        assertEquals(1, notifications.size());
        assertEquals("dalvivel_mentions 2 notifications", summary.getChannelId() + " " + summary.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));
        assertEquals(List.of("Ben Cole mentioned you", "Cleo Dunn mentioned you"), lines(summary));

        // the user taps it: the notifications screen opens and clears what was shown
        Robolectric.buildActivity(NotificationsActivity.class, shadowOf(summary.contentIntent).getSavedIntent()).setup();
        assertEquals(0, notifications.size());
        push("notificationType", "mention_comment", "message", "m3", "realname", "Dan Eck");

        assertEquals(List.of("Dan Eck mentioned you"), lines(notifications.getNotification(50)));
    }

    private static List<String> lines(Notification notification) {
        List<String> lines = new ArrayList<>();
        // getCharSequenceArray returns null when no lines were set, so this helper needs an
        // inbox-style notification.
        for (CharSequence line : notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) {
            lines.add(line.toString());
        }
        return lines;
    }
}
