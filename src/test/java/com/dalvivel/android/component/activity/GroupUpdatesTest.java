/*
 * Follows a group's activity feed from the dashboard widget to the full list in
 * GroupUpdatesActivity, and also checks the empty and failed states. seed builds twelve entries by
 * user 2 for group 5, and only the last one is a discussion; group 6 has no entries. The first
 * test checks that entries are formatted newest first, that an entry opens its link, and that
 * scrolling fetches the second page at the stored offset. The second test opens the feed with a
 * group passed in the intent, shows the empty view, and then shows the error layout for a group
 * the server lacks.
 */
package com.dalvivel.android.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.discussions.details.DiscussionDetailsActivity;
import com.dalvivel.android.component.dashboard.GroupDashboardFragment;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.SignedIn;

/**
 * A group's activity feed as the app opens it: the dashboard's activity widget, then "see all"
 * (GroupUpdatesActivity with ActivityFragment); entries formatted, the next page added on scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupUpdatesTest {
    private static String seed() {
        StringBuilder entries = new StringBuilder();
        // Entry i gets id 100+i, a component named Task i and a lastModified that rises with i, so
        // Task 12 is the newest.
        for (int i = 1; i <= 12; i++) {
            entries.append(i > 1 ? "," : "").append("{\"id\": ").append(100 + i).append(", \"group\": 5, \"user\": 2,"
                    + " \"messageCode\": \"update.task.create\", \"componentName\": \"Task ").append(i)
                    .append("\", \"component\": {\"type\": \"").append(i == 12 ? "discussion" : "task").append("\", \"id\": ").append(i).append("}, \"lastModified\": ")
                    .append(1700000000000L + i).append("}");
        }
        // Group 5 has only the activity component and a single activity widget on its dashboard.
        // Group 6 has no components, dashboard or entries.
        return "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
                + " {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"}],"
                + "\"accounts\": [{\"id\": 4, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
                + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Board\", \"account\": 4, \"members\": [1, 2], \"branding\": {},"
                + " \"components\": [\"activity\"], \"dashboard\": [{\"name\": \"activity\", \"column\": 1, \"order\": 1}]},"
                + " {\"id\": 6, \"friendlyName\": \"Quiet\", \"account\": 4, \"members\": [1], \"branding\": {}}],"
                + "\"activity\": [" + entries + "]}";
    }

    @Rule public SignedIn signedIn = new SignedIn(seed(), "anna", "pw");

    /**
     * Needs a bound view holder at that position, which is why the callers wait for one first.
     */
    private static String message(ActivityFragment feed, int row) {
        return ((TextView) feed.mRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.message)).getText().toString();
    }

    /** The group's feed as "see all" on its dashboard opens it. */
    private static ActivityFragment open(Intent seeAll) {
        // The intent carries the group to show, so the activity is set up with it.
        GroupUpdatesActivity updates = Robolectric.buildActivity(GroupUpdatesActivity.class, seeAll).setup().get();
        assertEquals("Activity", String.valueOf(updates.getTitle()));
        // The test relies on the hosted fragment being an ActivityFragment.
        return (ActivityFragment) updates.fragment;
    }

    @Test
    public void entriesAreListedFormattedAndTheNextPageIsAddedOnScroll() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard fragment exists before its widgets load, so the next wait runs until the
        // see-all link and a visible widget are there.
        SignedIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(GroupDashboardFragment.TAG) != null);
        GroupDashboardFragment dashboard = (GroupDashboardFragment) main.getSupportFragmentManager().findFragmentByTag(GroupDashboardFragment.TAG);
        SignedIn.waitFor(() -> dashboard.mRecyclerView.findViewById(R.id.see_all) != null
                && dashboard.mRecyclerView.findViewById(R.id.root).getVisibility() == View.VISIBLE);
        assertEquals("Ben created the task Task 12 in Board",
                ((TextView) dashboard.mRecyclerView.findViewById(R.id.message)).getText().toString());
        // See all starts GroupUpdatesActivity. Its intent is taken from Robolectric's record and
        // started by hand.
        dashboard.mRecyclerView.findViewById(R.id.see_all).performClick();

        ActivityFragment feed = open(shadowOf(main).getNextStartedActivity());
        // the first load is followed by a refresh from the server (mCacheRefreshed): both have come once it completed
        SignedIn.waitFor(() -> feed.mCacheRefreshed && feed.getPresenter().subscription.isDisposed()
                && feed.adapter.items.size() == 10 && feed.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // Ten rows make the first page, and entry 12 is first because the newest entries lead.
        assertEquals("Ben created the task Task 12 in Board", message(feed, 0));
        // The offset is the string 10, the number of entries already loaded, and it is used for
        // the next page.
        assertEquals("10", feed.mPaginationOffset);
        // an entry opens what it is about through the app's own link: the newest is a discussion
        feed.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts an implicit intent whose deep link carries the discussion id, the group
        // and the account. resolveActivity shows that the app routes it to
        // DiscussionDetailsActivity.
        Intent link = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals("dalvivel://discussion/12?group=5&organisation=4", link.getDataString());
        assertEquals(DiscussionDetailsActivity.class.getName(), link.resolveActivity(feed.getActivity().getPackageManager()).getClassName());

        // scrolling to the end asks for the page at the offset, which is appended
        feed.mRecyclerView.scrollToPosition(9);
        // Reaching row 9 loads the next page, which holds the two remaining entries.
        SignedIn.waitFor(() -> feed.adapter.items.size() == 12);
        // Scrolling to row 11 makes it bound, so its text can be read.
        feed.mRecyclerView.scrollToPosition(11);
        SignedIn.waitFor(() -> feed.mRecyclerView.findViewHolderForAdapterPosition(11) != null);
        assertEquals("Ben created the task Task 1 in Board", message(feed, 11));
        // After the two-entry last page the offset is null, which marks the end of the feed.
        assertNull(feed.mPaginationOffset);
    }

    @Test
    public void anEmptyFeedAndAFailedLoadShowTheirStates() {
        // the main screen kept the group it shows
        Group quietGroup = new Group.Builder().id(6).account(new Account.Builder().id(4).build()).build();
        // Kept on the rule before the feed opens, as the main screen would have kept it.
        signedIn.keepCurrentGroup(quietGroup);
        // The group is passed parcelled under extra_group, the extra the feed activity is started
        // with.
        Intent quiet = new Intent().putExtra("extra_group", Parcels.wrap(quietGroup));
        ActivityFragment empty = open(quiet);
        // the empty view fades in over the list
        SignedIn.waitFor(() -> {
            // The fade runs on the main looper, so each poll moves it forward by 50 ms until alpha
            // reaches 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return empty.emptyContentView.getAlpha() == 1f;
        });
        assertEquals("Nothing has happened in this group yet", empty.emptyText.getText().toString());
        // Group 6 has no entries, so the adapter stays empty.
        assertEquals(0, empty.adapter.items.size());

        // Group 99 is in no seed table, and its feed is expected to end in the error layout.
        Intent gone = new Intent().putExtra("extra_group", Parcels.wrap(new Group.Builder().id(99).account(new Account.Builder().id(4).build()).build()));
        ActivityFragment failed = open(gone);
        SignedIn.waitFor(() -> failed.errorLayout.getVisibility() == View.VISIBLE);
    }
}
