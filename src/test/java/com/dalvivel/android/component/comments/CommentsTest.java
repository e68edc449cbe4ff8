package com.dalvivel.android.component.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.auth.HttpClientFactory;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.google.gson.JsonObject;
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
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** The comments of a task or a file on the server stand-in, as the comments screen lists and posts them. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"account\": 3, \"members\": [1, 2], \"branding\": {}}],"
            + "\"comments\": [{\"id\": 30, \"target\": \"tasks/9\", \"commenter\": 2, \"comment\": \"<p>Started on it</p>\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 31, \"target\": \"tasks/9\", \"parent\": 30, \"commenter\": 1, \"comment\": \"<p>Great</p>\", \"dateCreated\": 1700000100000},"
            + "  {\"id\": 32, \"target\": \"files/7\", \"commenter\": 1, \"comment\": \"<p>Latest version</p>\", \"dateCreated\": 1700000200000}]}";

    private ApiServer server;

    @Before
    public void signIn() throws IOException {
        // what Android does at process start: the manifest's Picasso provider gives Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = new ApiServer(SEED);
        System.setProperty("api.base.url", server.start());
        DalvivelApplication app = (DalvivelApplication) RuntimeEnvironment.getApplication();
        // a new process of the app: its clients are built again for this server
        HttpClientFactory.client = null;
        app.apiRetrofit = null;
        // what the login screen does: password token, application, application token
        AuthenticationService auth = DalvivelApplication.getRetrofit(app).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_access_token", token).commit();
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
        // Robolectric never ends the app's process: end it as the system would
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

    /** Opens the comments screen as the task and file screens do, and waits for the comments and the group's members. */
    private CommentsFragment open(String targetExtra, int targetId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("extra_group_id", 5)
                .putExtra(targetExtra, targetId);
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class, intent).create();
        CommentsFragment fragment = (CommentsFragment) controller.get().fragment;
        // FragmentArgs' generated AutoFragmentArgInjector is not in the build yet: the arguments go in as it would put them
        Bundle args = fragment.getArguments();
        fragment.mGroupId = args.getInt("groupId");
        fragment.mTargetType = args.getInt("targetType");
        fragment.mTargetId = args.getInt("targetId");
        controller.start().resume().visible();
        waitFor(() -> fragment.mCacheRefreshed && fragment.mSendMessageButton.isEnabled() && fragment.mentionAdapter.getCount() == 1);
        return fragment;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.username)).getText() + ": " + ((TextView) row.findViewById(R.id.comment)).getText().toString().trim());
        }
        return rows;
    }

    private JsonObject lastComment() {
        return server.table("comments").values().stream().reduce((a, b) -> b).get();
    }

    @Test
    public void taskCommentsAreListedWithTheirReplies() {
        CommentsFragment fragment = open("extra_task_id", 9);

        assertEquals(List.of("Ben Cole: Started on it", "Anna Berg: Great"), rows(fragment.mRecyclerView));
    }

    @Test
    public void commentWithMentionIsPostedAndShown() {
        CommentsFragment fragment = open("extra_task_id", 9);
        assertEquals("ben", fragment.mentionAdapter.getItem(0).getUsername());

        fragment.mMessageInput.setText("Please check @ben");
        fragment.mSendMessageButton.performClick();
        waitFor(() -> fragment.commentsAdapter.items.size() == 2);

        JsonObject posted = lastComment();
        assertEquals("tasks/9", posted.get("target").getAsString());
        assertEquals("ben", posted.get("mentions").getAsString());
        assertTrue(posted.get("comment").getAsString().startsWith("Please check <a class=\"person-mention\" href=\"/people/ben\""));
        assertEquals("Anna Berg: Please check @ben", rows(fragment.mRecyclerView).get(2));
        assertEquals("", fragment.mMessageInput.getText().toString());
    }

    @Test
    public void replyToACommentIsPostedUnderIt() {
        CommentsFragment fragment = open("extra_task_id", 9);

        fragment.mRecyclerView.getChildAt(0).findViewById(R.id.reply_button).performClick();
        assertEquals(View.VISIBLE, fragment.mReplyToLayout.getVisibility());
        assertEquals("In reply to Ben Cole", fragment.mReplyText.getText().toString());
        fragment.mMessageInput.setText("Me too");
        fragment.mSendMessageButton.performClick();
        waitFor(() -> fragment.commentsAdapter.items.get(0).getReplies().size() == 2);

        assertEquals(30, lastComment().get("parent").getAsInt());
        assertEquals("Anna Berg: Me too", rows(fragment.mRecyclerView).get(2));
        assertEquals(View.GONE, fragment.mReplyToLayout.getVisibility());
    }

    @Test
    public void fileCommentsAreListedOnTheSameScreen() {
        CommentsFragment fragment = open("extra_file_id", 7);

        assertEquals(List.of("Anna Berg: Latest version"), rows(fragment.mRecyclerView));
    }
}
