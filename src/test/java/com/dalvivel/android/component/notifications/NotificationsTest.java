/*
 * Opens MainActivity signed in as Anna and waits for the drawer badge to show her unread count. It
 * then follows the drawer's notifications item into NotificationsActivity and checks the listed
 * rows and their read state. unread() asks the server directly through the app's Retrofit client,
 * so tests can wait for changes made on the server side by taps in the list.
 */
package com.dalvivel.android.component.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.rabbitsoft.s2bonline.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import testing.SignedIn;

/** The signed-in user's notifications on the server stand-in, opened from the main screen's drawer, listed and marked read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Notifications 40 and 41 are Anna's and unread. Notification 42 is Ben's, so it must not be
     * listed or counted, and marking Anna's notifications read must not touch it.
     */
    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\", \"email\": \"anna@example.org\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"friendlyName\": \"Team\", \"account\": 3, \"branding\": {}, \"members\": [1, 2], \"components\": []}],"
            + "\"notifications\": [{\"id\": 40, \"user\": 1, \"read\": false, \"type\": \"MENTION\", \"message\": \"Task 9\","
            + "    \"source\": {\"id\": \"2\", \"name\": \"Ben Cole\"}, \"uri\": \"tasks/9\", \"url\": \"https://app.invalid/tasks/9\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 41, \"user\": 1, \"read\": false, \"type\": \"MENTION_COMMENT\", \"message\": \"Plan\", \"displayName\": \"Plan\","
            + "    \"source\": {\"id\": \"2\", \"name\": \"Ben Cole\"}, \"dateCreated\": 1700000100000},"
            + "  {\"id\": 42, \"user\": 2, \"read\": false, \"type\": \"MENTION\", \"message\": \"Other\", \"dateCreated\": 1700000200000}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    /** The main screen's drawer shows the unread count as a badge; its notifications item opens the screen. */
    private NotificationsFragment open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.mNavigationView.getMenu().findItem(R.id.action_notifications).getActionView().findViewById(R.id.counter);
        // The badge reads 2, counting only Anna's two unread notifications.
        SignedIn.waitFor(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        main.mNavigationView.getMenu().performIdentifierAction(R.id.action_notifications, 0);
        // getNextStartedActivity consumes the recorded intent, and the activity it names is then
        // built by hand.
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        NotificationsFragment fragment = (NotificationsFragment) activity.fragment;
        // Waits for the first refresh, both of Anna's rows, and the list actually being shown.
        SignedIn.waitFor(() -> fragment.mCacheRefreshed && fragment.adapter.items.size() == 2 && fragment.mRecyclerView.isShown());
        return fragment;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // The list is laid out by hand so that its rows exist as children. The 5000-pixel height
        // fits both rows, and getChildCount counts only rows that were laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's message is built from the source's name and the notification's type.
            // MENTION gives "Ben Cole mentioned you", and MENTION_COMMENT adds "in a comment on
            // Plan" from displayName.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.message)).getText().toString());
        }
        return rows;
    }

    /** The unread count as the server reports it to the main screen's badge. */
    private int unread() {
        // A new service is created on each call, and blockingFirst waits for the server's current
        // count.
        return DalvivelApplication.getRetrofit(signedIn.app).create(DalvivelApiService.class)
                .getNotificationsUnreadCount().blockingFirst().getNewCount();
    }

    @Test
    public void tappedNotificationIsMarkedReadAndOpensItsItem() {
        // a browser on the device takes the item's address
        ResolveInfo browser = new ResolveInfo();
        // Registered so that the package manager resolves a view intent for notification 40's
        // address to an activity.
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.invalid/tasks/9")), browser);
        NotificationsFragment fragment = open();
        assertEquals(List.of("Ben Cole mentioned you", "Ben Cole mentioned you in a comment on Plan"), rows(fragment.mRecyclerView));

        fragment.mRecyclerView.getChildAt(0).performClick();
        // The count falls from 2 to 1 once the server has marked notification 40 read.
        SignedIn.waitFor(() -> unread() == 1);

        assertTrue(signedIn.server.table("notifications").get(40).get("read").getAsBoolean());
        assertTrue(fragment.adapter.items.get(0).isRead());
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("https://app.invalid/tasks/9", opened.getDataString());
    }

    @Test
    public void markAllReadReachesTheServer() {
        NotificationsFragment fragment = open();

        // The marking happens asynchronously, so the test waits on the server's count reaching
        // zero.
        assertFalse(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_mark_all_read)));
        SignedIn.waitFor(() -> unread() == 0);

        // Ben's notification stays unread, so marking all read reaches only the signed-in user's
        // notifications.
        assertFalse(signedIn.server.table("notifications").get(42).get("read").getAsBoolean());
    }
}
