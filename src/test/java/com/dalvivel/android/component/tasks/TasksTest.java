/*
 * Exercises a group's task screens through the main screen's tasks section on a seed of two
 * members, one category ("Planning", id 5), task 11 in it, uncategorised task 12, a comment on
 * task 11 and a request from Ben to Anna. Tests tap list rows, action sheets, dialogs and editor
 * menus, and start whichever activity the screen asked for via follow. They then compare server
 * rows, adapter contents and the redrawn rows. Asynchronous loads are awaited with
 * SignedIn.waitFor on fragment flags, adapter sizes or stored fields. row lays out a list before
 * reading a holder, because a RecyclerView has holders only for laid-out positions.
 */
package com.dalvivel.android.component.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.comments.CommentsFragment;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesAdapter;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.component.tasks.details.TaskDetailsActivity;
import com.dalvivel.android.component.tasks.edit.EditTaskActivity;
import com.dalvivel.android.component.tasks.edit.EditTaskFragment;
import com.dalvivel.android.model.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;

import io.reactivex.disposables.Disposable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.SheetItems;
import testing.SignedIn;

/** The tasks screens of a group, opened from the main screen against the server stand-in, signed in as Anna (user 1). */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Task 11 carries a timeZone the edit screen must keep; request 21 targets Anna with status
     * NONE so she can accept it; the comment is HTML, shown as its text.
     */
    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
            + " {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"name\": \"team\", \"friendlyName\": \"Team\", \"account\": 3,"
            + " \"branding\": {}, \"members\": [1, 2], \"components\": [\"tasks\"]}],"
            + "\"taskCategories\": [{\"id\": 5, \"group\": 4, \"name\": \"Planning\", \"colorIndex\": 2}],"
            + "\"tasks\": [{\"id\": 11, \"group\": 4, \"author\": 2, \"categoryId\": 5, \"friendlyName\": \"Book the venue\","
            + " \"status\": \"NOT_STARTED\", \"timeZone\": \"Europe/Berlin\"},"
            + " {\"id\": 12, \"group\": 4, \"author\": 2, \"friendlyName\": \"Send invites\", \"status\": \"IN_PROGRESS\","
            + " \"progress\": 40}],"
            + "\"comments\": [{\"id\": 31, \"target\": \"tasks/11\", \"commenter\": 2, \"comment\": \"<p>Two halls are free</p>\", \"dateCreated\": 1700000000000}],"
            + "\"taskRequests\": [{\"id\": 21, \"task\": 11, \"source\": 2, \"target\": 1, \"status\": \"NONE\"}]}";

    /**
     * Each test signs in as Anna with this seed.
     */
    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");

    /**
     * Set by showTasks; the sheet and result helpers act on it, so every test calls showTasks
     * first, directly or through showTab.
     */
    private MainActivity main;

    /** Starts the main screen and picks the tasks section in its bottom navigation. */
    private TasksFragment showTasks() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TasksFragment fragment = SignedIn.section(main, R.id.navigation_tasks, TasksFragment.TAG);
        // Assertions wait until the fragment's first cache load has finished.
        SignedIn.waitFor(() -> fragment.mCacheRefreshed);
        return fragment;
    }

    private static View row(RecyclerView list, int position) {
        // A 1000×4000 layout is tall enough for every row of these short lists; a position left
        // unlaid-out would give a null holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Taps a view bound by ButterKnife and lets its debouncing listener take taps again (it does so in a message on
     * the main looper, which would otherwise be dropped at the test's end and leave later tests' taps ignored).
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one asked for last, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Peeking leaves the intent queued; the class check makes a wrong target fail with a clear
        // message rather than a cast error.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void tasksAppearUnderTheirCategories() {
        TasksFragment fragment = showTasks();
        TasksAdapter adapter = fragment.tasksAdapter;

        // Planning's task, Planning's new-task field, the uncategorised task, the last field.
        assertEquals(4, adapter.getItemCount());
        assertEquals("Book the venue", text(fragment.mRecyclerView, 0, R.id.title));
        assertEquals("Send invites", text(fragment.mRecyclerView, 2, R.id.title));
        TasksStickyHeaderAdapter headers = new TasksStickyHeaderAdapter(adapter);
        // Position 1, Planning's field, groups under category id 5; position 2, the uncategorised
        // task, under 0.
        assertEquals(5, headers.getHeaderId(1));
        assertEquals(0, headers.getHeaderId(2));
        TasksStickyHeaderAdapter.ViewHolder header = (TasksStickyHeaderAdapter.ViewHolder) headers.onCreateHeaderViewHolder(fragment.mRecyclerView);
        // Binding positions 0 and 2 shows the header text for each group.
        headers.onBindHeaderViewHolder(header, 0);
        assertEquals("Planning", header.mTitle.getText().toString());
        headers.onBindHeaderViewHolder(header, 2);
        assertEquals("Uncategorised", header.mTitle.getText().toString());
    }

    @Test
    public void taskTypedInACategoryFieldIsCreatedAndListed() {
        TasksFragment fragment = showTasks();
        // Position 1 is Planning's new-task field; Done submits it, raising the count from 4 to 5.
        EditText field = row(fragment.mRecyclerView, 1).findViewById(R.id.task_name);
        field.setText("Order food");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SignedIn.waitFor(() -> fragment.tasksAdapter.getItemCount() == 5);

        JsonObject created = null;
        // The loop keeps the last row in the table's iteration order, taken as the created task.
        for (JsonObject task : signedIn.server.table("tasks").values()) {
            created = task;
        }
        assertEquals("Order food", created.get("friendlyName").getAsString());
        assertEquals(5, created.get("categoryId").getAsInt());
        // The new task takes position 1, moving Planning's field down to 2.
        assertEquals("Order food", text(fragment.mRecyclerView, 1, R.id.title));
    }

    @Test
    public void editedTitleIsSaved() {
        TasksFragment fragment = showTasks();
        // the task's actions button, then "edit" in the sheet it opens
        row(fragment.mRecyclerView, 0).findViewById(R.id.actions_menu).performClick();
        SheetItems.tap(main, main.getString(R.string.action_edit));
        // The request is peeked before follow, so its intent can carry the editor's result code
        // and data back to the main screen, which performs the save.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        EditTaskActivity edit = follow(main, EditTaskActivity.class);
        edit.fragment.mTitleView.setText("Book the town hall");
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        SignedIn.waitFor(() -> "Book the town hall".equals(signedIn.server.table("tasks").get(11).get("friendlyName").getAsString()));
        // A field the editor does not touch must survive the save.
        assertEquals("Europe/Berlin", signedIn.server.table("tasks").get(11).get("timeZone").getAsString());
    }

    @Test
    public void theTypedTitleSurvivesARotationAndIsSavedFromTheMenu() {
        TasksFragment fragment = showTasks();
        row(fragment.mRecyclerView, 0).findViewById(R.id.actions_menu).performClick();
        SheetItems.tap(main, main.getString(R.string.action_edit));
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        // The controller is kept so recreate can rebuild the activity as a configuration change
        // would.
        ActivityController<EditTaskActivity> controller = Robolectric.buildActivity(EditTaskActivity.class, request.intent).setup();
        controller.get().fragment.mTitleView.setText("Book the town hall");
        controller.recreate();
        EditTaskActivity edit = controller.get();

        // A single fragment shows that the restored editor is not added again on top of the
        // recreated one.
        assertEquals(1, edit.getSupportFragmentManager().getFragments().size());
        assertEquals("Book the town hall", edit.fragment.mTitleView.getText().toString());
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        SignedIn.waitFor(() -> "Book the town hall".equals(signedIn.server.table("tasks").get(11).get("friendlyName").getAsString()));
    }

    @Test
    public void releasingTheProgressBarAtFullKeepsTheTypedTitleAndShowsCompleted() {
        TasksFragment fragment = showTasks();
        tap(fragment.getView().findViewById(R.id.create_task_fab));
        EditTaskFragment editor = follow(main, EditTaskActivity.class).fragment;
        editor.mTitleView.setText("Order food");
        SeekBar bar = editor.mProgressSeekBar;
        bar.setProgress(100);
        // setProgress does not report a release, so the listener's onStopTrackingTouch is called
        // as a finger lift would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        assertEquals("Order food", editor.mTitleView.getText().toString());
        // At 100 the status spinner switches to completed while the typed title stays.
        assertEquals(editor.getString(R.string.task_status_completed), editor.mStatusView.getSelectedItem());
    }

    @Test
    public void aTaskIsDeletedFromItsActionSheet() {
        TasksFragment fragment = showTasks();
        // Position 2 is task 12; deleting it leaves Planning's task, its field and the last field,
        // 3 items.
        row(fragment.mRecyclerView, 2).findViewById(R.id.actions_menu).performClick();
        SheetItems.tap(main, main.getString(R.string.action_delete));

        SignedIn.waitFor(() -> fragment.tasksAdapter.getItemCount() == 3);
        assertFalse(signedIn.server.table("tasks").containsKey(12));
    }

    @Test
    public void categoriesAreDeletedAndAdded() {
        TasksFragment fragment = showTasks();
        shadowOf(main).clickMenuItem(R.id.action_categories_edit);
        MaterialDialog categories = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Deleting Planning moves task 11 among the uncategorised, leaving two tasks and the last
        // field, 3 items.
        row(categories.getRecyclerView(), 0).findViewById(R.id.button_delete).performClick();
        // Planning's task goes under "Uncategorised"
        SignedIn.waitFor(() -> fragment.tasksAdapter.getItemCount() == 3);
        assertFalse(signedIn.server.table("taskCategories").containsKey(5));

        tap(fragment.getView().findViewById(R.id.create_category_fab));
        MaterialDialog add = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editText)).setText("Catering");
        ((RadioGroup) add.findViewById(R.id.radio_group)).check(R.id.color3);
        add.getActionButton(DialogAction.POSITIVE).performClick();
        // Planning was deleted, so the only category left is the new one.
        SignedIn.waitFor(() -> signedIn.server.table("taskCategories").size() == 1);
        JsonObject created = signedIn.server.table("taskCategories").values().iterator().next();
        assertEquals("Catering", created.get("name").getAsString());
        assertEquals(3, created.get("colorIndex").getAsInt());
    }

    @Test
    public void aCategoryDeletedMeanwhileShowsTheErrorAndStaysListed() {
        TasksFragment fragment = showTasks();
        shadowOf(main).clickMenuItem(R.id.action_categories_edit);
        MaterialDialog categories = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The row is removed behind the dialog's back, so the delete it sends fails.
        signedIn.server.table("taskCategories").remove(5);
        row(categories.getRecyclerView(), 0).findViewById(R.id.button_delete).performClick();

        // A null progress dialog marks the end of the failed request; the category stays in the
        // dialog's list.
        SignedIn.waitFor(() -> fragment.progressDialog == null);
        assertEquals(main.getString(R.string.error_message_generic_light), ShadowToast.getTextOfLatestToast());
        assertEquals(1, categories.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aBlankTitleIsRefused() {
        TasksFragment fragment = showTasks();
        tap(fragment.getView().findViewById(R.id.create_task_fab));
        EditTaskActivity create = follow(main, EditTaskActivity.class);
        // A whitespace-only title counts as blank.
        create.fragment.mTitleView.setText("  ");
        create.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        assertEquals(create.getString(R.string.error_task_title_empty), ShadowToast.getTextOfLatestToast());
        // The editor stays open so the title can be fixed.
        assertFalse(create.isFinishing());
    }

    /** Opens the first task's details from the list, picks the given tab and returns the fragment it shows. */
    private Fragment showTab(int position) {
        TasksFragment fragment = showTasks();
        // Tapping row 0 opens task 11's details.
        row(fragment.mRecyclerView, 0).performClick();
        TaskDetailsActivity details = follow(main, TaskDetailsActivity.class);
        TabLayout tabs = details.findViewById(R.id.tabs);
        tabs.getTabAt(position).select();
        // The details screen holds one fragment, and the picked tab's content appears in its child
        // container once loaded.
        Fragment detailsFragment = details.getSupportFragmentManager().getFragments().get(0);
        SignedIn.waitFor(() -> detailsFragment.getChildFragmentManager().findFragmentById(R.id.tab_container) != null);
        return detailsFragment.getChildFragmentManager().findFragmentById(R.id.tab_container);
    }

    /** Opens the first task's details from the list and picks their assignees tab. */
    private TaskAssigneesFragment showAssignees() {
        // Tab 1 holds the assignees, tab 2 the comments.
        TaskAssigneesFragment assignees = (TaskAssigneesFragment) showTab(1);
        // The wait includes the current user id, so Anna's row is bound with her accept button.
        SignedIn.waitFor(() -> assignees.mCacheRefreshed && assignees.adapter.currentUserId == 1);
        return assignees;
    }

    @Test
    public void theCommentsTabShowsTheTasksComment() {
        CommentsFragment comments = (CommentsFragment) showTab(2);
        // A disposed subscription marks the comments load as finished.
        SignedIn.waitFor(() -> comments.mCacheRefreshed && comments.getPresenter().subscription.isDisposed() && comments.commentsAdapter.getItemCount() == 1);
        assertEquals("Two halls are free", text(comments.mRecyclerView, 0, R.id.comment).trim());
        assertEquals("Ben", text(comments.mRecyclerView, 0, R.id.username));
    }

    @Test
    public void assigneeAcceptsTheTask() {
        TaskAssigneesFragment assignees = showAssignees();
        // Row 0 is request 21, aimed at Anna; accepting updates the server row, then the adapter's
        // item and its status label.
        row(assignees.mRecyclerView, 0).findViewById(R.id.button_accept).performClick();

        SignedIn.waitFor(() -> "ACCEPT".equals(signedIn.server.table("taskRequests").get(21).get("status").getAsString()));
        SignedIn.waitFor(() -> "ACCEPT".equals(assignees.adapter.items.get(0).getStatus()));
        assertEquals(main.getString(R.string.request_status_accepted), text(assignees.mRecyclerView, 0, R.id.status));
    }

    @Test
    public void aMemberIsAddedAsAssignee() {
        TaskAssigneesFragment assignees = showAssignees();
        // Called only to lay out the list, so the holder at position 1, the add action, exists.
        row(assignees.mRecyclerView, 1);
        ((TaskAssigneesAdapter.ActionAddViewHolder) assignees.mRecyclerView.findViewHolderForAdapterPosition(1)).mRoot.performClick();
        MaterialDialog members = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Anna is assigned already: only Ben is offered
        SignedIn.waitFor(() -> assignees.usersChoiceAdapter.items.size() == 1);
        row(members.getRecyclerView(), 0).findViewById(R.id.action_add).performClick();
        // The current subscription is kept so the wait below can tell a new load from the old one.
        Disposable load = assignees.getPresenter().subscription;
        members.getActionButton(DialogAction.POSITIVE).performClick();

        // the saved requests are followed by a load of the list
        SignedIn.waitFor(() -> assignees.getPresenter().subscription != load && assignees.getPresenter().subscription.isDisposed());
        assertEquals(2, signedIn.server.table("taskRequests").size());
        // The newest request goes from Anna (source 1) to Ben (target 2).
        JsonObject added = signedIn.server.table("taskRequests").values().stream().reduce((a, b) -> b).get();
        assertEquals(2, added.get("target").getAsInt());
        assertEquals(1, added.get("source").getAsInt());
        // the list reloads from the cache; a pull shows the new assignee
        assignees.onRefresh();
        SignedIn.waitFor(() -> assignees.adapter.items.size() == 2);
        assertEquals("Ben", text(assignees.mRecyclerView, 1, R.id.target_name));
    }

    @Test
    public void aTaskSavedOfflineIsKeptAndMarked() {
        TasksFragment fragment = showTasks();
        // Saving offline copies the task into Realm together with its category and group, and
        // marks its row.
        row(fragment.mRecyclerView, 0).findViewById(R.id.actions_menu).performClick();
        SheetItems.tap(main, main.getString(R.string.action_save_offline));

        SignedIn.waitFor(() -> fragment.tasksAdapter.offlineTaskIds.contains(11));
        assertEquals(View.VISIBLE, row(fragment.mRecyclerView, 0).findViewById(R.id.offline_indicator).getVisibility());
        // The stored task is read back from the Realm instance returned by AvatarUrls.getRealm to
        // check both related objects.
        Task stored = AvatarUrls.getRealm().where(Task.class).equalTo("id", 11).findFirst();
        assertEquals("Planning", stored.getCategory().getName());
        assertEquals("Team", stored.getGroup().getFriendlyName());
    }
}
