package com.dalvivel.android.component.discussions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsActivity;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsFragment;
import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;
import com.dalvivel.android.model.Group;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.PicassoProvider;

import app.ui.util.AvatarUrls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** The discussions of a group on the server stand-in, as the app lists, opens, answers and creates them. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionsTest {

    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"friendlyName\": \"Team\", \"account\": 3, \"members\": [1, 2], \"branding\": {}}],"
            + "\"discussions\": [{\"id\": 10, \"group\": 5, \"author\": 1, \"name\": \"kickoff\", \"friendlyName\": \"Kickoff\", \"viewContent\": \"<p>Agenda</p>\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 11, \"group\": 5, \"author\": 2, \"name\": \"budget\", \"friendlyName\": \"Budget\", \"viewContent\": \"<p>Numbers</p>\", \"dateCreated\": 1700000100000}],"
            + "\"replies\": [{\"id\": 20, \"discussion\": 10, \"author\": 2, \"reply\": \"<p>I will be there</p>\", \"dateCreated\": 1700000200000}]}";

    private ApiServer server;
    private DalvivelApiService api;
    private Group group;

    @Before
    public void signIn() throws IOException {
        // what Android does at process start: the manifest's Picasso provider gives Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = new ApiServer(SEED);
        System.setProperty("api.base.url", server.start());
        DalvivelApplication app = (DalvivelApplication) RuntimeEnvironment.getApplication();
        // what the login screen does: password token, application, application token
        AuthenticationService auth = DalvivelApplication.getRetrofit(app).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        api = DalvivelApplication.getRetrofit(app).create(DalvivelApiService.class);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_access_token", token).commit();
        // what the main screen does with the group it shows
        group = new Group(api.getGroup(5).blockingGet());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("current_group", new Gson().toJson(group, Group.class)).commit();
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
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

    /** The main screen's part: the discussions tab in its bottom sheet layout, with the group as argument. */
    private DiscussionsFragment showDiscussions(AppCompatActivity host) {
        host.setTheme(R.style.AppTheme);
        BottomSheetLayout sheet = new BottomSheetLayout(host, null);
        sheet.setId(R.id.bottom_sheet);
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fragment_container);
        sheet.addView(container);
        host.setContentView(sheet);
        Bundle arguments = new Bundle();
        arguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.group", true);
        arguments.putParcelable("group", Parcels.wrap(group));
        DiscussionsFragment fragment = new DiscussionsFragment();
        fragment.setArguments(arguments);
        // FragmentArgs' generated AutoFragmentArgInjector is not in the build yet: the argument goes in as it would put it
        fragment.mGroup = Parcels.unwrap(arguments.getParcelable("group"));
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, DiscussionsFragment.TAG).commitNow();
        return fragment;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private DiscussionDetailsActivity open(Intent intent) {
        DiscussionDetailsActivity details = Robolectric.buildActivity(DiscussionDetailsActivity.class, intent).setup().get();
        DiscussionDetailsFragment fragment = (DiscussionDetailsFragment) details.fragment;
        waitFor(() -> fragment.adapter != null && fragment.mCacheRefreshed && fragment.mSendMessageButton.isEnabled());
        return details;
    }

    @Test
    public void groupDiscussionsAreListedAndOneOpensWithItsReplies() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscussionsFragment fragment = showDiscussions(host);
        waitFor(() -> fragment.mAdapter.items.size() == 2);

        assertEquals(List.of("Budget", "Kickoff"), texts(fragment.mRecyclerView, R.id.title));
        assertEquals("Started by Anna Berg, last reply by Ben Cole", texts(fragment.mRecyclerView, R.id.description).get(1));

        fragment.mRecyclerView.getChildAt(1).findViewById(R.id.root).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DiscussionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        DiscussionDetailsFragment details = (DiscussionDetailsFragment) open(opened).fragment;

        assertEquals("Kickoff", details.mDiscussion.getFriendlyName());
        assertEquals(List.of("Anna Berg", "Ben Cole"), texts(details.mRecyclerView, R.id.username));
        assertEquals("<p>I will be there</p>", details.adapter.items.get(0).getReply());
    }

    @Test
    public void replyWithMentionIsPostedAndShown() {
        Discussion kickoff = new Discussion(api.getGroupDiscussion(5, 10).blockingGet());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionDetailsActivity.class)
                .putExtra("extra_discussion", Parcels.wrap(kickoff));
        DiscussionDetailsFragment details = (DiscussionDetailsFragment) open(intent).fragment;
        waitFor(() -> details.mentionAdapter.getCount() == 1);
        assertEquals("ben", details.mentionAdapter.getItem(0).getUsername());

        details.mMessageInput.setText("Thanks @ben");
        details.mSendMessageButton.performClick();
        waitFor(() -> details.adapter.items.size() == 2);

        JsonObject posted = server.table("replies").values().stream().reduce((a, b) -> b).get();
        assertEquals(1, posted.get("author").getAsInt());
        assertTrue(posted.get("reply").getAsString().startsWith("<p>Thanks <a class=\"person-mention\" href=\"/people/ben\""));
        assertEquals(List.of("Anna Berg", "Ben Cole", "Anna Berg"), texts(details.mRecyclerView, R.id.username));
        assertEquals("", details.mMessageInput.getText().toString());
    }

    @Test
    public void newDiscussionIsSavedAndListed() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DiscussionsFragment fragment = showDiscussions(controller.get());
        waitFor(() -> fragment.mAdapter.items.size() == 2);

        fragment.getView().findViewById(R.id.add_discussion).performClick();
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        EditDiscussionActivity edit = Robolectric.buildActivity(EditDiscussionActivity.class, request).setup().get();
        edit.mTitleView.setText("Offsite");
        edit.mDetailsView.getRichEditor().setHtml("<p>Where shall we go?</p>");
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(edit.isFinishing());
        shadowOf(controller.get()).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> fragment.mAdapter.items.size() == 3);

        JsonObject created = server.table("discussions").values().stream().reduce((a, b) -> b).get();
        assertEquals("Offsite", created.get("friendlyName").getAsString());
        assertEquals("<p>Where shall we go?</p>", created.get("viewContent").getAsString());
        assertEquals(1, created.get("author").getAsInt());
        assertEquals("Offsite", texts(fragment.mRecyclerView, R.id.title).get(0));
    }

    @Test
    public void discussionKeptOfflineOpensFromTheOfflineStore() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscussionsFragment fragment = showDiscussions(host);
        waitFor(() -> fragment.mAdapter.items.size() == 2);

        fragment.mRecyclerView.getChildAt(1).findViewById(R.id.menu).performClick();
        BottomSheetLayout sheet = host.findViewById(R.id.bottom_sheet);
        assertTrue(sheet.isSheetShowing());
        ListView items = (ListView) ((android.view.ViewGroup) sheet.getChildAt(2)).getChildAt(1);
        items.performItemClick(null, 0, 0);
        waitFor(() -> fragment.mDialog == null);

        Discussion stored = AvatarUrls.getRealm().where(Discussion.class).equalTo("id", 10).findFirst();
        assertEquals("Kickoff", stored.getFriendlyName());
        assertEquals(1, AvatarUrls.getRealm().where(DiscussionReply.class).equalTo("discussionId", 10).findAll().size());
    }

    @Test
    public void savingWithoutTitleIsRefusedAndLeavingUnsavedAsksFirst() {
        EditDiscussionActivity edit = Robolectric.buildActivity(EditDiscussionActivity.class).setup().get();
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertEquals(edit.getString(R.string.error_task_title_empty), String.valueOf(edit.mTitleView.getError()));
        assertFalse(edit.isFinishing());

        edit.mTitleView.setText("Half written");
        edit.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(edit.isFinishing());
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(edit.isFinishing());
        assertNull(shadowOf(edit).getResultIntent());
    }
}
