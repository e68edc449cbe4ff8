/*
 * Drives the main screen into a group's crisis section by selecting the bottom bar's "more" item
 * and clicking the crisis entry in the sheet's grid. The tests check the list's order and its
 * status filter, paging to the end, and the details screen with its assignees, the crisis folder's
 * files and its category's tasks. openCrises sets the main and list fields that rows() reads, so
 * it must run first in each test. Every wait polls until the asynchronous loads from the seeded
 * server show up in the adapters.
 */
package com.dalvivel.android.component.crisis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.crisis.details.CrisisDetailsActivity;
import com.dalvivel.android.component.tasks.list.TasksListFragment;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.SignedIn;

/** The crisis section of a group, opened from the main screen's "more" sheet, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrisisTest {
    /**
     * Crises 10 and 12 are active and 11 is resolved. Only crisis 10 has assignees, a folder (30,
     * holding levels.pdf) and a task category (40, used only by task 50).
     */
    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\", \"email\": \"anna@example.org\"},"
            + " {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben Lund\", \"telephone\": \"555 0100\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"friendlyName\": \"Team\", \"account\": 3, \"members\": [1, 2], \"branding\": {},"
            + " \"components\": [\"files\", \"pages\", \"events\", \"tasks\", \"discussions\", \"crisis\"]}],"
            + "\"files\": [{\"id\": 30, \"group\": 5, \"name\": \"flood-plans\", \"friendlyName\": \"Flood plans\", \"contentType\": \"@folder\"},"
            + " {\"id\": 31, \"group\": 5, \"parent\": 30, \"name\": \"levels.pdf\", \"friendlyName\": \"levels.pdf\", \"contentType\": \"application/pdf\", \"content\": \"x\"}],"
            + "\"taskCategories\": [{\"id\": 40, \"group\": 5, \"name\": \"Flood response\", \"colorIndex\": 1}],"
            + "\"tasks\": [{\"id\": 50, \"group\": 5, \"author\": 2, \"categoryId\": 40, \"friendlyName\": \"Fill sandbags\", \"status\": \"NOT_STARTED\"},"
            + " {\"id\": 51, \"group\": 5, \"author\": 2, \"friendlyName\": \"Order paper\", \"status\": \"NOT_STARTED\"}],"
            + "\"crises\": [{\"id\": 10, \"group\": 5, \"creator\": 1, \"assignees\": [1, 2], \"folder\": 30, \"taskCategory\": 40, \"name\": \"flood\","
            + " \"friendlyName\": \"Flood\", \"status\": \"ACTIVE\", \"startDate\": 1700000000000},"
            + " {\"id\": 11, \"group\": 5, \"creator\": 1, \"assignees\": [], \"name\": \"outage\", \"friendlyName\": \"Outage\","
            + " \"status\": \"RESOLVED\", \"startDate\": 1700000100000},"
            + " {\"id\": 12, \"group\": 5, \"creator\": 1, \"assignees\": [], \"name\": \"breach\", \"friendlyName\": \"Breach\","
            + " \"status\": \"ACTIVE\", \"startDate\": 1700000200000}]}";

    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    private MainActivity main;
    private RecyclerView list;

    /** Signs in, opens the group, picks the crisis section in the "more" sheet and waits for its first rows. */
    private CrisisListFragment openCrises(int rows) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        // Selecting item 10 shows the sheet; its last child holds the grid of sections as its
        // first child.
        main.mBottomNavigation.setSelectedItemId(10);
        GridView sheet = (GridView) ((ViewGroup) main.mBottomSheet.getChildAt(main.mBottomSheet.getChildCount() - 1)).getChildAt(0);
        // The crisis entry is found by its item id rather than by position, since the position
        // depends on the sheet's contents.
        for (int i = 0; i < sheet.getCount(); i++) {
            if (sheet.getItemIdAtPosition(i) == R.id.navigation_crisis) {
                sheet.performItemClick(null, i, R.id.navigation_crisis);
            }
        }
        FragmentManager fragments = main.getSupportFragmentManager();
        // The fragment is added asynchronously, so the test waits for it by tag before reading its
        // views.
        SignedIn.waitFor(() -> fragments.findFragmentByTag(CrisisListFragment.TAG) != null);
        CrisisListFragment fragment = (CrisisListFragment) fragments.findFragmentByTag(CrisisListFragment.TAG);
        list = fragment.mRecyclerView;
        // The wait is for the first page's row count, not just for the fragment.
        SignedIn.waitFor(() -> fragment.adapter.items.size() == rows);
        return fragment;
    }

    private List<String> rows() {
        return texts(list, R.id.name);
    }

    /** The text of view id in each row the recycler view lays out. */
    private static List<String> texts(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        rows.measure(0, 0);
        // Only laid-out children are read, so rows below 2000 pixels would be missed.
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void activeCrisesAreListedAndTheStatusFilterNarrowsThem() {
        openCrises(2);
        // Rows read "Crisis <id>: <name>"; the resolved crisis 11 is left out under the default
        // filter.
        assertEquals(List.of("Crisis 12: Breach", "Crisis 10: Flood"), rows());
        // the sheet has gone, and the bar, which has no crisis item, keeps "more" marked
        assertFalse(main.mBottomSheet.isSheetShowing());
        assertEquals(10, main.mBottomNavigation.getSelectedItemId());
        shadowOf(main).clickMenuItem(R.id.action_filter);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.getCustomView().findViewById(R.id.radio_status_resolved)).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The list reloads after the dialog closes, so the test polls the rows until the filter
        // result shows.
        SignedIn.waitFor(() -> rows().equals(List.of("Crisis 11: Outage")));
    }

    /** 45 active crises, three pages: scrolled to its end until nothing more comes, the list shows each once, by name. */
    @Test
    public void scrollingToTheEndShowsEveryPageOnce() {
        List<String> byName = new ArrayList<>();
        // 43 copies of the active crisis 12, with ids 101 to 143; %02d pads "Alert 01" to "Alert
        // 43" so that string order matches number order.
        for (int i = 1; i <= 43; i++) {
            JsonObject row = signedIn.server.table("crises").get(12).deepCopy();
            row.addProperty("id", 100 + i);
            row.addProperty("friendlyName", String.format("Alert %02d", i));
            signedIn.server.insert("crises", row);
            byName.add(String.format("Alert %02d", i));
        }
        // Together with the two seeded active crises that makes 45, and by name every "Alert"
        // sorts before "Breach" and "Flood".
        byName.addAll(List.of("Breach", "Flood"));
        // The first page holds 20 rows.
        CrisisListFragment fragment = openCrises(20);

        // Scrolls until the adapter holds 45 items: 20 + 20 + 5, which is three pages.
        SignedIn.scrollToEnd(list, fragment.adapter.items::size, 45);
        List<String> shown = new ArrayList<>();
        fragment.adapter.items.forEach(crisis -> shown.add(crisis.getFriendlyName()));
        // An equal list shows that no page was appended twice.
        assertEquals(byName, shown);
        assertEquals(3, fragment.mPage);
        // Pagination is locked after the last page, which the test expects once three pages have
        // loaded.
        assertTrue(fragment.mPaginationLocked);
    }

    @Test
    public void aCrisisOpensWithItsAssigneesFilesAndTasks() {
        openCrises(2);
        // Child 1 is crisis 10, the second row in the list's order.
        list.getChildAt(1).performClick();
        // The shadow records the started intent instead of launching it, so the details activity
        // is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        CrisisDetailsActivity details = Robolectric.buildActivity(CrisisDetailsActivity.class, intent).setup().get();
        assertEquals("Flood", details.getTitle().toString());
        assertEquals(details.getString(R.string.title_tasks), details.mTabLayout.getTabAt(1).getText().toString());
        // These are the assignees 1 and 2, in their stored order.
        assertEquals(List.of("Anna Berg", "Ben Lund"), texts(details.findViewById(R.id.usersRecyclerView), R.id.target_name));
        // Files load asynchronously from folder 30, whose only child is levels.pdf.
        SignedIn.waitFor(() -> texts(details.findViewById(R.id.filesRecyclerView), R.id.name).equals(List.of("levels.pdf")));

        // the tasks tab holds the tasks of the crisis's category
        details.mViewPager.setCurrentItem(1);
        // The pager adds the tasks fragment once its tab is current, so it is looked up among the
        // manager's fragments.
        TasksListFragment tasks = (TasksListFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof TasksListFragment).findFirst().get();
        // Only task 50 has category 40; task 51 has none, so it stays out of the list.
        SignedIn.waitFor(() -> tasks.adapter.items.size() == 1);
        assertEquals(List.of("Fill sandbags"), texts(tasks.mRecyclerView, R.id.title));
    }
}
