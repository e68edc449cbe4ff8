package com.dalvivel.android.component.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.component.tasks.edit.EditTaskActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.PasswordAuthAccessToken;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.rabbitsoft.s2bonline.R;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/** The tasks screens of a group against the server stand-in, signed in as Anna (user 1). */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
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
            + "\"taskRequests\": [{\"id\": 21, \"task\": 11, \"source\": 2, \"target\": 1, \"status\": \"NONE\"}]}";

    private ApiServer server;
    private Group group;

    @Before
    public void signIn() throws IOException {
        server = new ApiServer(SEED);
        System.setProperty("api.base.url", server.start());
        AuthenticationService auth = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AuthenticationService.class);
        PasswordAuthAccessToken password = auth.authenticateWithPassword("anna", "pw", null).blockingGet();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(),
                password.getTokenType() + " " + password.getAccessToken()).blockingGet();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api_access_token", auth.authenticateApplication(app.getClientId(), app.getClientSecret())
                        .blockingGet().getAccessToken()).commit();
        // the host starts the app's content providers
        Robolectric.setupContentProvider(PicassoProvider.class, "com.rabbitsoft.s2bonline.com.squareup.picasso");
        group = new Group.Builder().id(4).friendlyName("Team").build();
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
    }

    /** Lets the io threads answer and the main thread take the results, a few rounds. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The group's tasks screen as the main screen shows it, once the group is chosen. */
    private TasksFragment showTasks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TasksFragment fragment = new TasksFragment();
        // The FragmentArgs injector is not in the build, so the test sets the group argument it would set.
        fragment.mGroup = group;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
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
        assertEquals(5, headers.getHeaderId(0));
        assertEquals(5, headers.getHeaderId(1));
        assertEquals(0, headers.getHeaderId(2));
        TasksStickyHeaderAdapter.ViewHolder header = (TasksStickyHeaderAdapter.ViewHolder) headers.onCreateHeaderViewHolder(fragment.mRecyclerView);
        headers.onBindHeaderViewHolder(header, 0);
        assertEquals("Planning", header.mTitle.getText().toString());
        headers.onBindHeaderViewHolder(header, 2);
        assertEquals("Uncategorised", header.mTitle.getText().toString());
    }

    @Test
    public void taskTypedInACategoryFieldIsCreatedAndListed() {
        TasksFragment fragment = showTasks();
        RecyclerView list = fragment.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        EditText field = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.task_name);
        field.setText("Order food");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();

        JsonObject created = null;
        for (JsonObject task : server.table("tasks").values()) {
            created = task;
        }
        assertEquals("Order food", created.get("friendlyName").getAsString());
        assertEquals(5, created.get("categoryId").getAsInt());
        assertEquals(5, fragment.tasksAdapter.getItemCount());
        assertEquals("Order food", text(list, 1, R.id.title));
    }

    @Test
    public void editedTitleIsSaved() {
        TasksFragment fragment = showTasks();
        Task task = ((TasksAdapter.TaskItem) fragment.tasksAdapter.items.get(0)).task;
        // the intent the task's "edit" action starts
        Intent edit = new Intent(fragment.getActivity(), EditTaskActivity.class).putExtra("extra_task", Parcels.wrap(task));
        ActivityController<EditTaskActivity> controller = Robolectric.buildActivity(EditTaskActivity.class, edit).create();
        // The FragmentArgs injector is not in the build, so the test sets the task argument it would set.
        controller.get().fragment.mTask = task;
        EditTaskActivity activity = controller.start().postCreate(null).resume().visible().get();
        settle();
        activity.fragment.mTitleView.setText("Book the town hall");
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        Intent result = shadowOf(activity).getResultIntent();
        fragment.onActivityResult(1, Activity.RESULT_CANCELED, result);
        settle();
        assertEquals("Book the town hall", server.table("tasks").get(11).get("friendlyName").getAsString());
        assertEquals("Europe/Berlin", server.table("tasks").get(11).get("timeZone").getAsString());
    }

    @Test
    public void assigneeAcceptsTheTask() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        TaskAssigneesFragment fragment = new TaskAssigneesFragment();
        // The FragmentArgs injector is not in the build, so the test sets the arguments it would set.
        fragment.mGroupId = 4;
        fragment.mTaskId = 11;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();

        RecyclerView list = fragment.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_accept).performClick();
        settle();

        assertEquals("ACCEPT", server.table("taskRequests").get(21).get("status").getAsString());
        assertEquals(host.getString(R.string.request_status_accepted), text(list, 0, R.id.status));
    }
}
