/*
 * Exercises the discussions section against the seeded server, signed in as the first user:
 * listing discussions, opening one from the list or from a link, replying with a mention, showing
 * replies in the bundled HTML page, creating a discussion, keeping discussions offline and paging.
 * Helpers build MainActivity, pick the tab through SignedIn.section, start follow-on activities
 * from the intents Robolectric records, and wait for the asynchronous loads. Views are laid out by
 * hand so that their rows exist, and the checks read both those rows and the server tables that
 * the rule exposes.
 */
package com.dalvivel.android.component.discussions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsActivity;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsFragment;
import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;
import com.dalvivel.android.widget.HtmlTextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.SignedIn;

/** The discussions of a group on the server stand-in, as the app lists, opens, answers and creates them. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionsTest {

    /**
     * Two discussions in group 5: Kickoff, id 10 by user 1, is older than Budget, id 11 by user 2,
     * and Kickoff has the only reply, from user 2; newest first, the list shows Budget as row 0
     * and Kickoff as row 1.
     */
    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"friendlyName\": \"Team\", \"account\": 3, \"members\": [1, 2], \"branding\": {}, \"components\": [\"discussions\"]}],"
            + "\"discussions\": [{\"id\": 10, \"group\": 5, \"author\": 1, \"name\": \"kickoff\", \"friendlyName\": \"Kickoff\", \"viewContent\": \"<p>Agenda</p>\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 11, \"group\": 5, \"author\": 2, \"name\": \"budget\", \"friendlyName\": \"Budget\", \"viewContent\": \"<p>Numbers</p>\", \"dateCreated\": 1700000100000}],"
            + "\"replies\": [{\"id\": 20, \"discussion\": 10, \"author\": 2, \"reply\": \"<p>I will be there</p>\", \"dateCreated\": 1700000200000}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");
    /**
     * Kept so a test can take the main screen through pause, stop, start and resume.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    /** The main screen, as the app starts it after sign-in, with the discussions section picked in its bottom navigation. */
    private DiscussionsFragment showDiscussions() {
        // Two rows by default, one for each seeded discussion.
        return showDiscussions(2);
    }

    private DiscussionsFragment showDiscussions(int rows) {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        DiscussionsFragment fragment = SignedIn.section(main, R.id.navigation_discussions, DiscussionsFragment.TAG);
        // mAdapter is created asynchronously, so it is checked for null before its size is read.
        SignedIn.waitFor(() -> fragment.mAdapter != null && fragment.mAdapter.items.size() == rows);
        return fragment;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        list.measure(0, 0);
        // A 1080 by 5000 area leaves room for every row these tests use; children without a view
        // of that id are skipped rather than failing.
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps a discussion in the list and opens the screen it starts, waiting for its replies and members. */
    private DiscussionDetailsFragment open(DiscussionsFragment list, int row) {
        // Lays the list out first, because getChildAt only finds rows that have been laid out; the
        // child index matches the row only while the list is scrolled to the top.
        texts(list.mRecyclerView, R.id.title);
        list.mRecyclerView.getChildAt(row).findViewById(R.id.root).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscussionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        return show(opened);
    }

    /** Starts the discussion screen with this intent, waiting for its replies and members. */
    private DiscussionDetailsFragment show(Intent intent) {
        DiscussionDetailsActivity details = Robolectric.buildActivity(DiscussionDetailsActivity.class, intent).setup().get();
        DiscussionDetailsFragment fragment = (DiscussionDetailsFragment) details.fragment;
        // The details screen is ready once its adapter exists, its cache has been refreshed,
        // sending is enabled and the mention list holds one entry, the other member of the group.
        SignedIn.waitFor(() -> fragment.adapter != null && fragment.mCacheRefreshed && fragment.mSendMessageButton.isEnabled()
                && fragment.mentionAdapter.getCount() == 1);
        return fragment;
    }

    private JsonObject last(String table) {
        // The reduce keeps the last value in the table's iteration order, which these tests use as
        // the newest row.
        return signedIn.server.table(table).values().stream().reduce((a, b) -> b).get();
    }

    @Test
    public void groupDiscussionsAreListedAndOneOpensWithItsReplies() {
        DiscussionsFragment fragment = showDiscussions();

        assertEquals(List.of("Budget", "Kickoff"), texts(fragment.mRecyclerView, R.id.title));
        // The description of row 1, Kickoff, names its starter and the author of its last reply.
        assertEquals("Started by Anna Berg, last reply by Ben Cole", texts(fragment.mRecyclerView, R.id.description).get(1));

        DiscussionDetailsFragment details = open(fragment, 1);
        assertEquals("Kickoff", details.mDiscussion.getFriendlyName());
        // The author of the discussion comes first, followed by the author of each reply.
        assertEquals(List.of("Anna Berg", "Ben Cole"), texts(details.mRecyclerView, R.id.username));
        assertEquals("<p>I will be there</p>", details.adapter.items.get(0).getReply());
    }

    @Test
    public void discussionLinkOpenedFromABrowserShowsTheDiscussionWithItsReplies() {
        // The link carries discussion 10 in its path and group 5 as a query parameter; the extra
        // marks the intent as coming from a browser.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dalvivel://discussion/10?group=5"))
                .putExtra("com.android.browser.application_id", "com.android.chrome");

        DiscussionDetailsFragment details = show(link);
        assertEquals("Kickoff", details.mDiscussion.getFriendlyName());
        assertEquals(List.of("Anna Berg", "Ben Cole"), texts(details.mRecyclerView, R.id.username));
        assertEquals("<p>I will be there</p>", details.adapter.items.get(0).getReply());
    }

    @Test
    public void replyWithMentionIsPostedAndShown() {
        DiscussionDetailsFragment details = open(showDiscussions(), 1);
        assertEquals("ben", details.mentionAdapter.getItem(0).getUsername());

        // "@ben" matches the username offered for mentions, and the posted HTML turns it into a
        // person-mention link to /people/ben.
        details.mMessageInput.setText("Thanks @ben");
        details.mSendMessageButton.performClick();
        // Two replies: the seeded one and the new one.
        SignedIn.waitFor(() -> details.adapter.items.size() == 2);

        JsonObject posted = last("replies");
        assertEquals(1, posted.get("author").getAsInt());
        assertTrue(posted.get("reply").getAsString().startsWith("<p>Thanks <a class=\"person-mention\" href=\"/people/ben\""));
        // The new reply is shown with the signed-in user as its author, and the input field is
        // cleared.
        assertEquals(List.of("Anna Berg", "Ben Cole", "Anna Berg"), texts(details.mRecyclerView, R.id.username));
        assertEquals("", details.mMessageInput.getText().toString());
    }

    @Test
    public void replyTextGoesToTheBundledPageOnceItHasLoaded() throws IOException {
        DiscussionDetailsFragment details = open(showDiscussions(), 1);
        // Opening the asset throws IOException when rich_text_view.html is not bundled, so the
        // test ends there instead of failing later on.
        details.getContext().getAssets().open("rich_text_view.html").close();
        // the refresh that follows the first load has ended and its rows are bound: a row bound again once the page is
        // ready would run both of its scripts at once
        SignedIn.waitFor(() -> details.getPresenter().subscription != null && details.getPresenter().subscription.isDisposed());
        texts(details.mRecyclerView, R.id.username);
        HtmlTextView reply = details.mRecyclerView.getChildAt(1).findViewById(R.id.comment);
        // Each reply view registers itself as the page's JavaScript interface named HtmlTextView.
        assertEquals(reply, shadowOf(reply).getJavascriptInterface("HtmlTextView"));

        // Calls onPageFinished by hand to signal that the page has loaded, then runs main-looper
        // tasks one at a time, at most 100, until some script has been evaluated.
        shadowOf(reply).getWebViewClient().onPageFinished(reply, shadowOf(reply).getLastLoadedUrl());
        for (int i = 0; i < 100 && shadowOf(reply).getLastEvaluatedJavascript() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The reply's HTML is URL-encoded, with spaces as "+", and passed to Viewer.setHtml.
        assertEquals("javascript:Viewer.setHtml('%3Cp%3EI+will+be+there%3C%2Fp%3E');", shadowOf(reply).getLastEvaluatedJavascript());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theHeightTheBundledPageReportsSizesTheReplyInDevicePixels() throws InterruptedException {
        DiscussionDetailsFragment details = open(showDiscussions(), 1);
        texts(details.mRecyclerView, R.id.username);
        HtmlTextView reply = details.mRecyclerView.getChildAt(1).findViewById(R.id.comment);
        // the page calls the bridge on a thread of its own
        Thread bridge = new Thread(() -> reply.setViewHeight(40));
        bridge.start();
        bridge.join();
        // Idling the main looper runs whatever the bridge call posted from its own thread.
        shadowOf(Looper.getMainLooper()).idle();
        // measured again at the height, as 40 dp
        texts(details.mRecyclerView, R.id.username);
        // 40 dp at a density of 2 gives 80 pixels.
        assertEquals(80, reply.getMeasuredHeight());
    }

    @Test
    public void replyToADiscussionDeletedMeanwhileShowsTheError() {
        DiscussionDetailsFragment details = open(showDiscussions(), 1);
        // With discussion 10 gone from the server, posting a reply to it fails.
        signedIn.server.table("discussions").remove(10);

        details.mMessageInput.setText("Anyone?");
        details.mSendMessageButton.performClick();
        // Waits until the progress dialog is gone and a toast has been shown.
        SignedIn.waitFor(() -> details.progressDialog == null && ShadowToast.getLatestToast() != null);

        assertEquals(details.getString(R.string.error_message_generic_light), ShadowToast.getTextOfLatestToast());
        // Only the seeded reply is on the server, and the list is unchanged.
        assertEquals(1, signedIn.server.table("replies").size());
        assertEquals(1, details.adapter.items.size());
    }

    @Test
    public void newDiscussionIsSavedAndListed() {
        DiscussionsFragment fragment = showDiscussions();

        fragment.getView().findViewById(R.id.add_discussion).performClick();
        // The add button starts the edit screen for a result, so the intent is taken from the
        // for-result record.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        EditDiscussionActivity edit = Robolectric.buildActivity(EditDiscussionActivity.class, request).setup().get();
        edit.mTitleView.setText("Offsite");
        edit.mDetailsView.getRichEditor().setHtml("<p>Where shall we go?</p>");
        // Saving finishes the edit screen with a result; handing it back to main refreshes the
        // list to three rows.
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        SignedIn.waitFor(() -> fragment.mAdapter.items.size() == 3);

        JsonObject created = last("discussions");
        assertEquals("Offsite", created.get("friendlyName").getAsString());
        assertEquals("<p>Where shall we go?</p>", created.get("viewContent").getAsString());
        assertEquals(1, created.get("author").getAsInt());
        // Being the newest, the new discussion is listed first.
        assertEquals("Offsite", texts(fragment.mRecyclerView, R.id.title).get(0));
    }

    @Test
    public void discussionKeptOfflineIsStoredWithItsReplies() {
        DiscussionsFragment fragment = showDiscussions();

        // Opens the menu of row 1, Kickoff with id 10; the bottom sheet's ListView is its child
        // 2's child 1, and item 0 keeps the discussion offline.
        fragment.mRecyclerView.getChildAt(1).findViewById(R.id.menu).performClick();
        BottomSheetLayout sheet = main.mBottomSheet;
        assertTrue(sheet.isSheetShowing());
        ListView items = (ListView) ((ViewGroup) sheet.getChildAt(2)).getChildAt(1);
        items.performItemClick(null, 0, 0);
        // mDialog returns to null once the discussion has been stored.
        SignedIn.waitFor(() -> fragment.mDialog == null);

        // The discussion is stored in Realm along with its one reply.
        Discussion stored = AvatarUrls.getRealm().where(Discussion.class).equalTo("id", 10).findFirst();
        assertEquals("Kickoff", stored.getFriendlyName());
        assertEquals(1, AvatarUrls.getRealm().where(DiscussionReply.class).equalTo("discussionId", 10).findAll().size());
    }

    @Test
    public void eachDiscussionKeptOfflineIsAddedToTheStoredIds() {
        DiscussionsFragment fragment = showDiscussions();
        // Row 1 (Kickoff, id 10) first, then row 0 (Budget, id 11); each pass lays the list out
        // again before reaching for the row.
        for (int row : new int[] {1, 0}) {
            texts(fragment.mRecyclerView, R.id.title);
            fragment.mRecyclerView.getChildAt(row).findViewById(R.id.menu).performClick();
            ((ListView) ((ViewGroup) main.mBottomSheet.getChildAt(2)).getChildAt(1)).performItemClick(null, 0, 0);
            SignedIn.waitFor(() -> fragment.mDialog == null);
        }
        // Both ids end up in the offline_discussions preference, so the second save adds to the
        // stored set instead of replacing it.
        assertEquals(new HashSet<>(Arrays.asList(10, 11)),
                AvatarUrls.parseIdSet(PreferenceManager.getDefaultSharedPreferences(main).getString("offline_discussions", "")));
    }

    /** 105 discussions, three pages: scrolled to its end until nothing more comes, the list shows each once, newest first. */
    @Test
    public void scrollingToTheEndShowsEveryPageOnce() {
        // Copies discussion 10 into ids 101 to 203, each a minute newer than the one before, so
        // Topic 103 is the newest; adding each name at index 0 builds newest-first order, and the
        // two older seeded discussions go at the end.
        List<String> newestFirst = new ArrayList<>();
        for (int i = 1; i <= 103; i++) {
            JsonObject row = signedIn.server.table("discussions").get(10).deepCopy();
            row.addProperty("id", 100 + i);
            row.addProperty("friendlyName", "Topic " + i);
            row.addProperty("dateCreated", 1700001000000L + i * 60_000L);
            signedIn.server.insert("discussions", row);
            newestFirst.add(0, "Topic " + i);
        }
        newestFirst.addAll(List.of("Budget", "Kickoff"));
        // The first page holds 50 of the 105 rows.
        DiscussionsFragment fragment = showDiscussions(50);
        // Waits for the cache refresh to finish before scrolling, so paging does not run alongside
        // it.
        SignedIn.waitFor(() -> fragment.mCacheRefreshed && fragment.getPresenter().subscription.isDisposed());

        // Pages of 50, 50 and 5 make up the 105 rows; after the short last page the page counter
        // is 3 and pagination is locked.
        SignedIn.scrollToEnd(fragment.mRecyclerView, fragment.mAdapter.items::size, 105);
        List<String> shown = new ArrayList<>();
        fragment.mAdapter.items.forEach(discussion -> shown.add(discussion.getFriendlyName()));
        assertEquals(newestFirst, shown);
        assertEquals(3, fragment.mPage);
        assertTrue(fragment.mPaginationLocked);
    }

    /** The app goes to the background, the server then refuses every connection, and the app comes back. */
    @Test
    public void listIsShownAgainWhenTheAppComesBackWhileTheServerRefusesConnections() throws IOException {
        DiscussionsFragment fragment = showDiscussions();
        // In the background the server shuts down, so every request the app makes on resuming is
        // refused.
        screen.pause().stop();
        signedIn.server.web.shutdown();
        screen.start().resume();

        // The list still ends up with the same two rows, in the same order.
        SignedIn.waitFor(() -> fragment.mAdapter.items.size() == 2);
        assertEquals(List.of("Budget", "Kickoff"), texts(fragment.mRecyclerView, R.id.title));
    }

    @Test
    public void savingWithoutTitleIsRefusedAndLeavingUnsavedAsksFirst() {
        // Built without an intent, the edit screen starts a new discussion.
        EditDiscussionActivity edit = Robolectric.buildActivity(EditDiscussionActivity.class).setup().get();
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        // Saving with an empty title sets the title error and keeps the screen open.
        assertEquals(edit.getString(R.string.error_task_title_empty), String.valueOf(edit.mTitleView.getError()));
        assertFalse(edit.isFinishing());

        edit.mTitleView.setText("Half written");
        // Going back with unsaved text asks first; the negative button then leaves without setting
        // a result.
        edit.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(edit.isFinishing());
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(edit.isFinishing());
        assertNull(shadowOf(edit).getResultIntent());
    }
}
