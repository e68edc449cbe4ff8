package com.dalvivel.android.component.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.auth.HttpClientFactory;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import server.ApiServer;

/** The signed-in user's notifications on the server stand-in, as the notifications screen lists and marks them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"notifications\": [{\"id\": 40, \"user\": 1, \"read\": false, \"type\": \"MENTION\", \"message\": \"Task 9\","
            + "    \"source\": {\"id\": \"2\", \"name\": \"Ben Cole\"}, \"uri\": \"tasks/9\", \"url\": \"https://app.invalid/tasks/9\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 41, \"user\": 1, \"read\": false, \"type\": \"MENTION_COMMENT\", \"message\": \"Plan\", \"displayName\": \"Plan\","
            + "    \"source\": {\"id\": \"2\", \"name\": \"Ben Cole\"}, \"dateCreated\": 1700000100000},"
            + "  {\"id\": 42, \"user\": 2, \"read\": false, \"type\": \"MENTION\", \"message\": \"Other\", \"dateCreated\": 1700000200000}]}";

    private ApiServer server;
    private DalvivelApiService api;

    @Before
    public void signIn() throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = new ApiServer(SEED);
        System.setProperty("api.base.url", server.start());
        DalvivelApplication app = (DalvivelApplication) RuntimeEnvironment.getApplication();
        HttpClientFactory.client = null;
        app.apiRetrofit = null;
        AuthenticationService auth = DalvivelApplication.getRetrofit(app).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_access_token", token).commit();
        api = DalvivelApplication.getRetrofit(app).create(DalvivelApiService.class);
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
        ((DalvivelApplication) RuntimeEnvironment.getApplication()).onTerminate();
        io.realm.BaseRealm.applicationContext = null;
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private NotificationsFragment open() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class)).setup().get();
        NotificationsFragment fragment = (NotificationsFragment) activity.fragment;
        waitFor(() -> fragment.mCacheRefreshed && fragment.adapter.items.size() == 2 && fragment.mRecyclerView.isShown());
        return fragment;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.message)).getText().toString());
        }
        return rows;
    }

    private int unreadCount() {
        return api.getNotificationsUnreadCount().blockingFirst().getNewCount();
    }

    @Test
    public void tappedNotificationIsMarkedReadAndOpensItsItem() {
        // a browser on the device takes the item's address
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.invalid/tasks/9")), browser);
        NotificationsFragment fragment = open();
        assertEquals(List.of("Ben Cole mentioned you", "Ben Cole mentioned you in a comment on Plan"), rows(fragment.mRecyclerView));
        assertEquals(2, unreadCount());

        fragment.mRecyclerView.getChildAt(0).performClick();
        waitFor(() -> server.table("notifications").get(40).get("read").getAsBoolean());

        assertEquals(1, unreadCount());
        assertTrue(fragment.adapter.items.get(0).isRead());
        Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("https://app.invalid/tasks/9", opened.getDataString());
    }

    @Test
    public void markAllReadReachesTheServer() {
        NotificationsFragment fragment = open();

        assertFalse(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_mark_all_read)));
        waitFor(() -> unreadCount() == 0);

        assertFalse(server.table("notifications").get(42).get("read").getAsBoolean());
    }
}
