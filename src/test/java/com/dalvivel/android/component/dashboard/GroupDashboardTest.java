/*
 * Starts the main screen signed in against a seeded server and finds the dashboard fragment by
 * tag. The tests lay out its widget list and collect every visible text in view-tree order.
 * keepCurrentGroup has to run before the activity is built, because it picks the group the main
 * screen opens with. The tests cover the order of widgets and their contents, a click through to a
 * task, the error state for a group the server lacks, the dashboards section, and an activity feed
 * that answers late.
 */
package com.dalvivel.android.component.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dashboard.notes.GroupNotesFragment;

import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.tasks.details.TaskDetailsActivity;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.rabbitsoft.s2bonline.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import testing.SignedIn;

/** Group 7's dashboard as the main screen first shows it (home), and its dashboards section; group 9's activity widget. */
@RunWith(RobolectricTestRunner.class)
public class GroupDashboardTest {
    /**
     * Group 7's widgets are stored out of order, with order 3, 1, 2, 4 in column 1, plus an
     * unknown widget in column 0. Group 9 has an activity widget. Of the notes, only 31 is flagged
     * for the dashboard.
     */
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1], \"branding\": {},"
            + " \"components\": [\"files\", \"tasks\", \"dashboards\"], \"dashboard\": ["
            + "{\"name\": \"recent_tasks\", \"column\": 1, \"order\": 3},"
            + "{\"name\": \"generalinfo\", \"column\": 1, \"order\": 1, \"configuration\": {\"title\": \"Welcome\", \"body\": \"<p>Read the agenda</p>\", \"colour\": \"info\"}},"
            + "{\"name\": \"recent_files\", \"column\": 1, \"order\": 2},"
            + "{\"name\": \"recent_events\", \"column\": 1, \"order\": 4},"
            + "{\"name\": \"unknown_widget\", \"column\": 0, \"order\": 0}]},"
            + " {\"id\": 9, \"account\": 3, \"friendlyName\": \"Crew\", \"members\": [1], \"branding\": {}, \"dashboard\": ["
            + "{\"name\": \"activity\", \"column\": 1, \"order\": 1}, {\"name\": \"recent_files\", \"column\": 1, \"order\": 2}]}],"
            + "\"activity\": [{\"id\": 51, \"group\": 9, \"user\": 1, \"messageCode\": \"update.task.create\", \"componentName\": \"Pack the van\","
            + " \"component\": {\"type\": \"task\", \"id\": 22}, \"lastModified\": 1700000000000}],"
            + "\"files\": [{\"id\": 12, \"group\": 7, \"contentType\": \"@folder\", \"friendlyName\": \"Papers\"},"
            + " {\"id\": 11, \"group\": 7, \"parent\": 12, \"contentType\": \"text/plain\", \"friendlyName\": \"agenda.txt\", \"size\": 0, \"lastModified\": 1700000000000}],"
            + "\"events\": [{\"id\": 41, \"name\": \"event-41\", \"friendlyName\": \"Offsite\", \"group\": 7, \"creator\": 1, \"allDay\": true,"
            + " \"startDate\": 1700000000000, \"endDate\": 1700003600000}],"
            + "\"tasks\": [{\"id\": 21, \"group\": 7, \"author\": 1, \"friendlyName\": \"Book the room\", \"status\": \"NOT_STARTED\","
            + " \"completed\": false, \"dateCreated\": 1700000000000, \"lastModified\": 1700000000000}],"
            + "\"notes\": [{\"id\": 31, \"group\": 7, \"friendlyName\": \"Q3 figures\", \"editContent\": \"<p>42</p>\", \"dashboard\": true},"
            + " {\"id\": 32, \"group\": 7, \"friendlyName\": \"Minutes\", \"editContent\": \"<p>Minutes</p>\"}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    /**
     * Depth-first in child order: a visible TextView adds its text, while a hidden TextView is
     * skipped. A ViewGroup is walked whatever its own visibility.
     */
    private static List<String> shownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    /** The texts of every widget, on a list tall enough to hold them all. */
    private static List<String> widgetTexts(GroupDashboardFragment dashboard) {
        dashboard.mRecyclerView.measure(0, 0);
        // The 4000-pixel height lets every widget be laid out, and a row that is not laid out
        // contributes no text.
        dashboard.mRecyclerView.layout(0, 0, 480, 4000);
        return shownTexts(dashboard.mRecyclerView, new ArrayList<>());
    }

    private static Fragment shown(MainActivity main, String tag) {
        // The fragment is added asynchronously, so the test waits until the tag resolves.
        SignedIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void widgetsAreShownInTheirOrderAndAnEntryOpensItsItem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupDashboardFragment dashboard = (GroupDashboardFragment) shown(main, GroupDashboardFragment.TAG);
        // each widget loads its own items: a file in a folder, and an event with its creator, as their areas send them
        SignedIn.waitFor(() -> widgetTexts(dashboard).containsAll(List.of("agenda.txt", "Book the room", "Offsite")));

        // The widgets follow their order fields 1 to 4: the general-info title and its body
        // rendered as plain text, then the file with its folder, the task and the event. The
        // unknown widget adds no text.
        assertEquals(List.of("Welcome", "Read the agenda", "Recent files", "agenda.txt", "Papers", "Recent tasks", "Book the room",
                "Recent events", "Offsite"), widgetTexts(dashboard));

        ArrayList<View> found = new ArrayList<>();
        // The match is on the row's text; the row's clickable ancestor is found next.
        dashboard.mRecyclerView.findViewsWithText(found, "Book the room", View.FIND_VIEWS_WITH_TEXT);
        View task = found.get(0);
        // Walks up to the first ancestor with a click listener, which is the view that opens the
        // task.
        while (!task.hasOnClickListeners()) {
            task = (View) task.getParent();
        }
        task.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The task extra is wrapped with Parceler, so it is unwrapped to read id 21.
        assertEquals(21, ((Task) Parcels.unwrap(details.getParcelableExtra("extra_task"))).getId());
    }

    @Test
    public void aFailedLoadShowsTheErrorState() {
        // the group kept from the last run is gone from the server
        Group gone = new Group.Builder().id(8).friendlyName("Old board").account(new Account.Builder().id(3).build()).build();
        signedIn.keepCurrentGroup(gone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupDashboardFragment dashboard = (GroupDashboardFragment) shown(main, GroupDashboardFragment.TAG);

        SignedIn.waitFor(() -> dashboard.errorLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDashboardsSectionListsTheGroupsDashboards() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(main, GroupDashboardFragment.TAG);
        // The dashboards fragment is tagged with its class name.
        main.mBottomNavigation.setSelectedItemId(R.id.navigation_dashboards);
        Fragment dashboards = shown(main, GroupNotesFragment.class.getName());
        // Note 31 carries the dashboard flag.
        SignedIn.waitFor(() -> shownTexts(dashboards.getView(), new ArrayList<>()).contains("Q3 figures"));

        assertEquals("Dashboards", String.valueOf(main.getTitle()));
        // Note 32 has no dashboard flag, so it is not listed.
        assertFalse(shownTexts(dashboards.getView(), new ArrayList<>()).contains("Minutes"));
    }

    @Test
    public void theActivityWidgetShowsItsEntryWhenTheFeedAnswersLast() {
        // the feed answers after the other widgets, as on a slow network
        signedIn.server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = signedIn.server.dispatch(request);
                return request.getPath().startsWith("/updates") ? response.setBodyDelay(2500, TimeUnit.MILLISECONDS) : response;
            }
        });
        Group crew = new Group.Builder().id(9).friendlyName("Crew").account(new Account.Builder().id(3).build()).build();
        // Group 9's dashboard holds the activity widget.
        signedIn.keepCurrentGroup(crew);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupDashboardFragment dashboard = (GroupDashboardFragment) shown(main, GroupDashboardFragment.TAG);

        // the list is laid out again while the feed is on its way
        SignedIn.waitFor(() -> widgetTexts(dashboard).contains("Anna created the task Pack the van in Crew"));
    }
}
