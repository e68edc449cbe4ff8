/*
 * Opens the comments screen through its activity, with a group id and a task or file id in the
 * intent, while signed in against a seeded server. Each test waits until the group's members are
 * known and the presenter's load has ended, then reads the rows the recycler view lays out. Posts
 * are checked in two places: in the server's comments table, and in the list after the screen has
 * loaded again. The fragment's fields, the presenter's subscription and the adapter's items are
 * read directly, so these tests depend on those members staying reachable.
 */
package com.dalvivel.android.component.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comments.BaseCommentsPresenter;

import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SignedIn;

/** The comments of a task or a file on the server stand-in, as the comments screen lists and posts them. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Comments 30 and 31 target task 9, and 31 is a reply to 30 through its parent field; comment
     * 32 targets file 7. Bodies are HTML paragraphs that the screen shows as plain text.
     */
    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\"},"
            + "  {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Cole\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"account\": 3, \"members\": [1, 2], \"branding\": {}}],"
            + "\"comments\": [{\"id\": 30, \"target\": \"tasks/9\", \"commenter\": 2, \"comment\": \"<p>Started on it</p>\", \"dateCreated\": 1700000000000},"
            + "  {\"id\": 31, \"target\": \"tasks/9\", \"parent\": 30, \"commenter\": 1, \"comment\": \"<p>Great</p>\", \"dateCreated\": 1700000100000},"
            + "  {\"id\": 32, \"target\": \"files/7\", \"commenter\": 1, \"comment\": \"<p>Latest version</p>\", \"dateCreated\": 1700000200000}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    /** Whether the screen's last load has ended (the cache read and then the refresh from the server). */
    private static boolean loaded(CommentsFragment fragment) {
        // Before the first load starts there is no subscription, hence the null check; a disposed
        // subscription together with the refreshed-cache flag means the last load has run to its
        // end.
        Disposable load = ((BaseCommentsPresenter) fragment.getPresenter()).subscription;
        return fragment.mCacheRefreshed && load != null && load.isDisposed();
    }

    private CommentsFragment open(String targetExtra, int targetId) {
        // One member is expected even though the group has two, because the signed-in user is not
        // among the names that can be mentioned, as the mention test's key set shows.
        return open(targetExtra, targetId, 1);
    }

    /** Opens the comments screen as the task and file screens do, and waits for the comments and the group's members. */
    private CommentsFragment open(String targetExtra, int targetId, int members) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("extra_group_id", 5)
                .putExtra(targetExtra, targetId);
        CommentsFragment fragment = (CommentsFragment) Robolectric.buildActivity(CommentsActivity.class, intent).setup().get().fragment;
        // Waiting for the members first makes sure mentions can be resolved before a test types
        // any text.
        SignedIn.waitFor(() -> fragment.usersByUsername.size() == members);
        SignedIn.waitFor(() -> loaded(fragment));
        return fragment;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        list.measure(0, 0);
        // Only laid-out children are read, so the 5000-pixel height has to fit every row.
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes "name: text"; the text is trimmed because the rendered HTML may
            // carry surrounding whitespace.
            rows.add(((TextView) row.findViewById(R.id.username)).getText() + ": " + ((TextView) row.findViewById(R.id.comment)).getText().toString().trim());
        }
        return rows;
    }

    private JsonObject lastComment() {
        // Takes the last value in the table's iteration order as the newest post, so the table
        // must keep insertion order; get() throws if the table is empty.
        return signedIn.server.table("comments").values().stream().reduce((a, b) -> b).get();
    }

    @Test
    public void taskCommentsAreListedWithTheirReplies() {
        CommentsFragment fragment = open("extra_task_id", 9);

        // A reply is listed directly under its parent, so the rows hold the parent first and then
        // its replies.
        assertEquals(List.of("Ben Cole: Started on it", "Anna Berg: Great"), rows(fragment.mRecyclerView));
    }

    @Test
    public void commentWithMentionIsPostedAndShown() {
        CommentsFragment fragment = open("extra_task_id", 9);
        assertEquals(Set.of("ben"), fragment.usersByUsername.keySet());

        fragment.mMessageInput.setText("Please check @ben");
        fragment.mSendMessageButton.performClick();
        // Two top-level items means the new comment has arrived next to comment 30 and its reply;
        // the loaded check waits for the reload that follows a post.
        SignedIn.waitFor(() -> fragment.commentsAdapter.items.size() == 2 && loaded(fragment));

        JsonObject posted = lastComment();
        assertEquals("tasks/9", posted.get("target").getAsString());
        assertEquals("ben", posted.get("mentions").getAsString());
        assertTrue(posted.get("comment").getAsString().startsWith("Please check <a class=\"person-mention\" href=\"/people/ben\""));
        // Index 2 follows the existing comment and its reply.
        assertEquals("Anna Berg: Please check @ben", rows(fragment.mRecyclerView).get(2));
        assertEquals("", fragment.mMessageInput.getText().toString());
    }

    @Test
    public void mentionsOfBenAndBennyAreEachPostedAsOneLinkToTheirOwnPage() {
        // The copy of user 2 gets a new id, a username that begins with the other's and a new
        // name. Adding id 4 to group 5's members is what makes open wait for two members.
        JsonObject benny = signedIn.server.table("users").get(2).deepCopy();
        benny.addProperty("id", 4);
        benny.addProperty("username", "benny");
        benny.addProperty("name", "Benny Dale");
        signedIn.server.insert("users", benny);
        signedIn.server.table("groups").get(5).getAsJsonArray("members").add(4);
        CommentsFragment fragment = open("extra_task_id", 9, 2);
        assertEquals(Set.of("ben", "benny"), fragment.usersByUsername.keySet());

        fragment.mMessageInput.setText("Please check @ben and @benny");
        fragment.mSendMessageButton.performClick();
        SignedIn.waitFor(() -> fragment.commentsAdapter.items.size() == 2 && loaded(fragment));

        // Rewrites every anchor as [text](href), so the assertion shows each mention became
        // exactly one link. "@benny" must not be linked as "@ben" followed by "ny".
        String links = lastComment().get("comment").getAsString().replaceAll("<a [^<>]*href=\"([^\"]*)\"[^<>]*>([^<]*)</a>", "[$2]($1)");
        assertEquals("Please check [@ben](/people/ben) and [@benny](/people/benny)", links);
    }

    @Test
    public void replyToACommentIsPostedUnderIt() {
        CommentsFragment fragment = open("extra_task_id", 9);

        // Child 0 is the row of comment 30.
        fragment.mRecyclerView.getChildAt(0).findViewById(R.id.reply_button).performClick();
        assertEquals(View.VISIBLE, fragment.mReplyToLayout.getVisibility());
        assertEquals("In reply to Ben Cole", fragment.mReplyText.getText().toString());
        fragment.mMessageInput.setText("Me too");
        fragment.mSendMessageButton.performClick();
        // Two replies: the seeded comment 31 and the new one.
        SignedIn.waitFor(() -> fragment.commentsAdapter.items.get(0).getReplies().size() == 2 && loaded(fragment));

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
