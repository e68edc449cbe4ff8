package com.dalvivel.android.component.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import server.ApiServer;

/** Group 7's dashboard against the server stand-in: a widget per kind, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupDashboardTest {

    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4000));
        }
    }

    private ApiServer server;
    private GroupDashboardFragment fragment;

    @Before
    public void start() throws IOException {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
                + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\"}],"
                + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1], \"dashboard\": ["
                + "{\"name\": \"recent_tasks\", \"column\": 1, \"order\": 3},"
                + "{\"name\": \"generalinfo\", \"column\": 1, \"order\": 1, \"configuration\": {\"title\": \"Welcome\", \"body\": \"<p>Read the agenda</p>\", \"colour\": \"info\"}},"
                + "{\"name\": \"recent_files\", \"column\": 1, \"order\": 2},"
                + "{\"name\": \"unknown_widget\", \"column\": 0, \"order\": 0}]}],"
                + "\"files\": [{\"id\": 11, \"group\": 7, \"contentType\": \"text/plain\", \"friendlyName\": \"agenda.txt\", \"size\": 0}],"
                + "\"tasks\": [{\"id\": 21, \"group\": 7, \"author\": 1, \"friendlyName\": \"Book the room\", \"status\": \"NOT_STARTED\"}]}");
        System.setProperty("api.base.url", server.start());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        AuthenticationService auth = new Retrofit.Builder().baseUrl(System.getProperty("api.base.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(),
                "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("api_access_token", token).commit();
    }

    @After
    public void stop() throws IOException {
        server.web.shutdown();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the dashboard of a group as the main screen does. */
    private void open(int groupId) {
        Group group = new Group.Builder().id(groupId).account(new Account.Builder().id(3).build()).build();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        fragment = new GroupDashboardFragment();
        fragment.mGroup = group;
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
    }

    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        collect(fragment.mRecyclerView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void widgetsAreShownInTheirOrderFilledFromTheServer() {
        open(7);
        await(() -> shownTexts().contains("agenda.txt") && shownTexts().contains("Book the room"));

        assertEquals(List.of("Welcome", "Read the agenda", "Recent files", "agenda.txt", "Recent tasks", "Book the room"), shownTexts());
    }

    @Test
    public void aFailedLoadShowsTheErrorState() {
        open(8);
        await(() -> fragment.errorLayout.getVisibility() == View.VISIBLE);
    }
}
