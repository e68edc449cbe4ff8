package app.tasks.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import app.network.auth.AuthHeaderInterceptor;
import app.tasks.group.assignees.AssigneesPresenter;
import app.tasks.group.assignees.AssigneesView;

import com.dalvivel.android.component.tasks.edit.EditTaskFragment;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.CategorisedTasks;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.User;
import com.google.gson.JsonObject;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/**
 * A group's tasks against the server stand-in, signed in as Anna, through the presenters the tasks
 * screens drive; the view records what they show (the screens themselves wait on the Application
 * class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TasksPresenterTest {
    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
            + " {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 4, \"friendlyName\": \"Team\", \"account\": 3, \"branding\": {}, \"members\": [1, 2]}],"
            + "\"taskCategories\": [{\"id\": 5, \"group\": 4, \"name\": \"Planning\", \"colorIndex\": 2}],"
            + "\"tasks\": [{\"id\": 11, \"group\": 4, \"author\": 2, \"categoryId\": 5, \"friendlyName\": \"Book the venue\","
            + " \"status\": \"NOT_STARTED\", \"timeZone\": \"Europe/Berlin\"},"
            + " {\"id\": 12, \"group\": 4, \"author\": 2, \"friendlyName\": \"Send invites\", \"status\": \"IN_PROGRESS\"}],"
            + "\"taskRequests\": [{\"id\": 21, \"task\": 11, \"source\": 2, \"target\": 1, \"status\": \"NONE\"}]}";

    private final List<String> calls = new ArrayList<>();
    private Object data;

    /** What the tasks screen is shown, in order. */
    class TasksView implements GroupTasksView {

        public void setData(CategorisedTasks tasks) { data = tasks; calls.add("data"); }
        public void loadData(boolean pullToRefresh) { calls.add("load " + pullToRefresh); }
        public void showLoading(boolean pullToRefresh) { }
        public void showContent() { }
        public void showError(Throwable e, boolean pullToRefresh) { calls.add("error"); }
        public void appendResult(CategorisedTasks data) { }
        public void showProgress(boolean show) { }
        public void refreshList() { calls.add("refresh"); }
        public void showCreatedTask(long taskId) { }
        public void showProgress() { calls.add("progress"); }
        public void hideProgress() { calls.add("hide progress"); }
    }

    /** What the assignees tab is shown. */
    class RequestsView implements AssigneesView {
        public void loadData(boolean pullToRefresh) { calls.add("load " + pullToRefresh); }
        public void showLoading(boolean pullToRefresh) { }
        public void showContent() { }
        public void showError(Throwable e, boolean pullToRefresh) { calls.add("error"); }
        public void setData(List<RequestDTO> requests) { data = requests; calls.add("data"); }
        public List<RequestDTO> getAssignedRequests() { return null; }
        public int getGroupId() { return 4; }
        public int getCurrentUserId() { return 1; }
        public void setTaskId(int id) { }
        public void showMembers(List<User> list) { }
        public void setCurrentUserId(int userId) { }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final TasksView view = new TasksView();
    private final RequestsView requestsView = new RequestsView();
    private ApiServer server;
    private DalvivelApiService api;

    @Before
    public void signIn() throws Exception {
        server = new ApiServer(SEED);
        String baseUrl = server.start();
        Realm.init(context, "");
        AuthenticationService auth = retrofit(baseUrl, new OkHttpClient()).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token",
                auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken()).apply();
        // as HttpClientFactory builds the app's client
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build();
        api = retrofit(baseUrl, client).create(DalvivelApiService.class);
    }

    @After
    public void stopServer() throws Exception {
        server.web.shutdown();
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Loads the group's open tasks as TasksFragment.loadData asks for them. */
    private CategorisedTasks loadTasks(GroupTaskPresenter presenter) throws InterruptedException {
        calls.clear();
        presenter.subscribe(api.getGroupTasksCategorised(4, false)
                .map((Function<com.dalvivel.android.data.api.dto.CategorisedTasksDTO, CategorisedTasks>) CategorisedTasks::new)
                .toObservable(), false, false);
        await(() -> calls.contains("data"));
        return (CategorisedTasks) data;
    }

    private GroupTaskPresenter tasksPresenter() {
        GroupTaskPresenter presenter = new GroupTaskPresenter(api);
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void tasksArriveUnderTheirCategories() throws Exception {
        CategorisedTasks tasks = loadTasks(tasksPresenter());

        assertEquals("Planning", tasks.getCategories().get(0).getName());
        assertEquals("Book the venue", tasks.getCategorisedTasks().get(5L).get(0).getFriendlyName());
        assertEquals("Europe/Berlin", tasks.getCategorisedTasks().get(5L).get(0).getTimeZone().getID());
        assertEquals("Send invites", tasks.getUncategorisedTasks().get(0).getFriendlyName());
        assertEquals("Ben", tasks.getUncategorisedTasks().get(0).getAuthor().getName());
    }

    @Test
    public void taskTypedInACategoryFieldIsCreatedThereAndListed() throws Exception {
        GroupTaskPresenter presenter = tasksPresenter();
        // the task AddTaskEditorActionListener builds from the field of category 5
        presenter.createTask(new Group.Builder().id(4).build(),
                new Task.Builder().status("NOT_STARTED").friendlyName("Order food").build(), 5L);
        await(() -> calls.contains("hide progress"));
        assertEquals("[progress, load true, hide progress]", calls.toString());

        CategorisedTasks tasks = loadTasks(presenter);
        assertEquals("Order food", tasks.getCategorisedTasks().get(5L).get(1).getFriendlyName());
        assertEquals("Anna", tasks.getCategorisedTasks().get(5L).get(1).getAuthor().getName());
    }

    @Test
    public void editedTitleIsSaved() throws Exception {
        GroupTaskPresenter presenter = tasksPresenter();
        Task task = loadTasks(presenter).getCategorisedTasks().get(5L).get(0);
        calls.clear();
        presenter.saveTask(4, new Task.Builder(task).friendlyName("Book the town hall").build());
        await(() -> calls.contains("refresh"));

        JsonObject saved = server.table("tasks").get(11);
        assertEquals("Book the town hall", saved.get("friendlyName").getAsString());
        assertEquals("Europe/Berlin", saved.get("timeZone").getAsString());
        assertEquals(5, saved.get("categoryId").getAsInt());
        assertEquals("[load true, refresh]", calls.toString());
    }

    @Test
    public void assigneeAccepts() throws Exception {
        AssigneesPresenter presenter = new AssigneesPresenter(api);
        presenter.attachView(requestsView);
        presenter.subscribe(api.getGroupTaskRequests(4, 11), false, false);
        await(() -> calls.contains("data"));
        RequestDTO request = ((List<RequestDTO>) data).get(0);
        assertEquals("NONE", request.getStatus());
        calls.clear();

        // what the accept button of Anna's own request does
        presenter.saveRequest(4, 11, new RequestDTO.Builder(request).status("ACCEPT").build());
        await(() -> calls.contains("load true"));
        assertEquals("ACCEPT", server.table("taskRequests").get(21).get("status").getAsString());
    }

    @Test
    public void blankTitleIsNotSaved() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        EditTaskFragment fragment = new EditTaskFragment();
        List<Task> saved = new ArrayList<>();
        fragment.taskSavedListener = saved::add;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.mTitleView.setText("  ");
        fragment.mActionSave.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.error_task_title_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isEmpty());
    }
}
