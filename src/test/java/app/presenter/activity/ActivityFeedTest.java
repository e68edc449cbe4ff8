package app.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.auth.AuthHeaderInterceptor;

import com.dalvivel.android.component.activity.ActivityAdapter;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.ActivityEntry;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import server.ApiServer;

/**
 * A group's activity feed through ActivityPresenter and ActivityAdapter against the server
 * stand-in: first page, next page, empty feed and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityFeedTest {

    /** The feed screen's part as ActivityFragment plays it: pages go into the adapter. */
    static class FeedView implements ActivityView {
        final ActivityAdapter adapter;
        String offset;
        boolean content;
        Throwable error;

        FeedView(ActivityAdapter adapter) { this.adapter = adapter; }
        @Override public void setOffset(String offset) { this.offset = offset; }
        @Override public void setData(List<ActivityEntry> data) { adapter.setItems(data); }
        @Override public void appendResult(List<ActivityEntry> data) { adapter.addItems(data); }
        @Override public void showProgress(boolean show) { adapter.setFooterVisible(show); }
        @Override public void showLoading(boolean pullToRefresh) { content = false; }
        @Override public void showContent() { content = true; }
        @Override public void showError(Throwable e, boolean pullToRefresh) { error = e; }
        @Override public void loadData(boolean pullToRefresh) {}
    }

    private ApiServer server;
    private ActivityPresenter presenter;
    private FeedView view;
    private RecyclerView list;

    @Before
    public void signIn() throws IOException {
        StringBuilder entries = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            entries.append(i > 1 ? "," : "").append("{\"id\": ").append(100 + i).append(", \"group\": 5, \"user\": 2,"
                    + " \"messageCode\": \"update.task.create\", \"componentName\": \"Task ").append(i)
                    .append("\", \"component\": {\"type\": \"task\", \"id\": ").append(i).append("}, \"lastModified\": ")
                    .append(1700000000000L + i).append("}");
        }
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
                + " {\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"}],"
                + "\"accounts\": [{\"id\": 4, \"name\": \"acme\", \"friendlyName\": \"Acme\"}],"
                + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Board\", \"account\": 4, \"members\": [1, 2]},"
                + " {\"id\": 6, \"friendlyName\": \"Quiet\", \"account\": 4, \"members\": [1]}],"
                + "\"activity\": [" + entries + "]}");
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(server.start())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        AuthenticationService auth = retrofit.build().create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        Application context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", token).apply();
        presenter = new ActivityPresenter(retrofit.client(new OkHttpClient.Builder()
                .addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build()).build().create(DalvivelApiService.class));

        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        ActivityAdapter adapter = new ActivityAdapter(list, activity);
        list.setAdapter(adapter);
        view = new FeedView(adapter);
        // as ActivityLoadMoreListener: the next page is asked for while there is an offset
        adapter.loadMoreListener = () -> {
            if (view.offset != null) {
                presenter.loadActivity(true, 5, view.offset);
            }
        };
        presenter.attachView(view);
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
    }

    private void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Scrolls the list as a user would, so that the row comes into its window. */
    private void scrollTo(int row) {
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }

    /** The message text the adapter binds for a row. */
    private String message(int row) {
        RecyclerView.ViewHolder holder = view.adapter.createViewHolder(list, 0);
        view.adapter.bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void entriesAreListedFormattedAndTheNextPageIsAdded() {
        presenter.loadActivity(false, 5, null);
        waitFor(() -> view.content);

        assertEquals(10, view.adapter.items.size());
        assertEquals("Ben created the task Task 12 in Board", message(0));
        assertEquals("dalvivel://task/12?group=5&organisation=4", view.adapter.items.get(0).getUri().toString());
        assertEquals("10", view.offset);

        // scrolling near the end asks for the page at the offset, which is appended
        scrollTo(9);
        waitFor(() -> view.adapter.items.size() == 12);
        assertEquals("Ben created the task Task 1 in Board", message(11));
        assertNull(view.offset);
    }

    @Test
    public void emptyFeedShowsNoEntriesAndFailedLoadShowsTheError() {
        presenter.loadActivity(false, 6, null);
        waitFor(() -> view.content);
        assertEquals(0, view.adapter.items.size());

        presenter.loadActivity(false, 99, null);
        waitFor(() -> view.error != null);
        assertTrue(view.error.getMessage().contains("404"));
    }
}
