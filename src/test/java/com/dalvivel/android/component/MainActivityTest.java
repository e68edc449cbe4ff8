/*
 * Exercises the main screen of the seeded user 1 against the server held by the SignedIn rule. It
 * covers choosing a section, switching group in the groups dialog, accepting a join request, the
 * back press and the unread badge. SEED gives that user two groups in different accounts, one task
 * with a pending request from user 2, and one unread and one read notification. start launches
 * MainActivity and waits for a current group. texts and titles then read what is on screen, and
 * every check that depends on server data waits with SignedIn.waitFor.
 */
package com.dalvivel.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.groups.GroupsDialogFragment;
import com.dalvivel.android.component.tasks.TasksFragment;
import com.rabbitsoft.s2bonline.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.SignedIn;

/** The main screen of a signed-in Anna: a chosen section, the group switcher and join requests. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Group 5's account sets naming.tasks.plural, which renames its tasks section. The two groups
     * also enable different components, so their section lists differ.
     */
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\", \"email\": \"anna@example.org\"},"
            + "{\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"}],"
            + "\"accounts\": [{\"id\": 3, \"friendlyName\": \"Acme\", \"branding\": {}},"
            + "{\"id\": 6, \"friendlyName\": \"Beta\", \"branding\": {}, \"custom\": {\"naming.tasks.plural\": \"Jobs\"}}],"
            + "\"groups\": [{\"id\": 4, \"account\": 3, \"friendlyName\": \"Team\", \"branding\": {}, \"members\": [1, 2], \"components\": [\"tasks\", \"pages\", \"files\"]},"
            + "{\"id\": 5, \"account\": 6, \"friendlyName\": \"Board\", \"branding\": {}, \"members\": [1], \"components\": [\"events\", \"tasks\"]}],"
            + "\"tasks\": [{\"id\": 11, \"group\": 4, \"author\": 2, \"friendlyName\": \"Book the venue\", \"status\": \"NOT_STARTED\"}],"
            + "\"requests\": [{\"id\": 21, \"requestName\": \"requests.task\", \"contextKey\": {\"objectId\": 11, \"objectType\": \"task\"},"
            + " \"source\": 2, \"target\": 1, \"status\": \"NONE\"}],"
            + "\"notifications\": [{\"id\": 40, \"user\": 1, \"read\": false, \"type\": \"MENTION\", \"message\": \"Task 11\"},"
            + "{\"id\": 41, \"user\": 1, \"read\": true, \"type\": \"MENTION\", \"message\": \"Plan\"}]}";

    /**
     * Signs in with these credentials for each test and exposes the server, so tests can read its
     * tables.
     */
    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    /**
     * Walks the view tree depth first and collects the text of every TextView that is shown.
     * isShown also checks the ancestors, so text inside a hidden parent is left out.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After this wait the group name, the sections and the user details are filled in.
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        return main;
    }

    @Test
    public void choosingTasksShowsTheGroupsTasks() {
        MainActivity main = start();
        main.mBottomNavigation.findViewById(R.id.navigation_tasks).performClick();
        // Waits for both the fragment and its task row, since the fragment appears before its list
        // arrives.
        SignedIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(TasksFragment.TAG) != null
                && texts(main.getSupportFragmentManager().findFragmentByTag(TasksFragment.TAG).getView(), new ArrayList<>()).contains("Book the venue"));
        assertEquals("Tasks", main.getTitle().toString());
    }

    @Test
    public void switchingGroupInTheDialogChangesTitleAndSections() {
        MainActivity main = start();
        main.mBottomNavigation.findViewById(R.id.navigation_notes).performClick();
        assertEquals("Notes", main.getTitle().toString());

        main.groupName.performClick();
        SignedIn.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GroupsDialogFragment
                && ((GroupsDialogFragment) f).mRecyclerView.getChildCount() == 2));
        RecyclerView groups = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GroupsDialogFragment)
                .map(f -> ((GroupsDialogFragment) f).mRecyclerView).findFirst().get();
        // Starts from the first row and keeps the row whose texts contain Board, so the click does
        // not depend on the list order.
        View board = groups.getChildAt(0);
        for (int i = 0; i < groups.getChildCount(); i++) {
            board = texts(groups.getChildAt(i), new ArrayList<>()).contains("Board") ? groups.getChildAt(i) : board;
        }
        board.performClick();

        SignedIn.waitFor(() -> main.mCurrentGroup.getId() == 5);
        assertEquals("Board", main.groupName.getText().toString());
        // After the switch the title is back to Home, although Notes was chosen before.
        assertEquals("Home", main.getTitle().toString());
        // Group 5 has events and tasks, with tasks renamed to Jobs. Files and Notes are gone
        // because that group lacks those components.
        assertEquals(List.of("Home", "Events", "Jobs"), titles(main.mBottomNavigation.getMenu()));
    }

    @Test
    public void acceptingAJoinRequestReachesTheServerAndRemovesIt() {
        MainActivity main = start();
        // Opens the requests dialog as a tap on the drawer item would.
        main.mNavigationView.getMenu().performIdentifierAction(R.id.action_requests, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The row text joins the requester's name with the task's name, both taken from the seed.
        SignedIn.waitFor(() -> texts(dialog.getRecyclerView(), new ArrayList<>()).contains("Ben asks you to take on the task Book the venue"));

        dialog.getRecyclerView().getChildAt(0).findViewById(R.id.button_accept).performClick();
        SignedIn.waitFor(() -> main.requestsAdapter.items.isEmpty());
        // Reading the server's own table shows the accept request really reached it, not just the
        // local adapter.
        assertEquals("ACCEPT", signedIn.server.table("requests").get(21).get("status").getAsString());
    }

    @Test
    public void backLeavesOnlyOnASecondPress() {
        MainActivity main = start();
        // The first back press only shows a warning toast and keeps the activity open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.message_back_press), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDrawerCountsTheUnreadNotifications() {
        MainActivity main = start();
        TextView badge = main.mNavigationView.getMenu().findItem(R.id.action_notifications).getActionView().findViewById(R.id.counter);
        // Only notification 40 is unread, so the badge must show 1.
        SignedIn.waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
