package com.dalvivel.android.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.rabbitsoft.s2bonline.R;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.auth.HttpClientFactory;

import server.ApiServer;

/** Group 7's home page against the server stand-in: its "home_page" note is shown. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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

    @Before
    public void start() throws IOException {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
                + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
                + "\"groups\": [{\"id\": 7, \"account\": 3, \"friendlyName\": \"Board\", \"members\": [1], \"branding\": {}}],"
                + "\"notes\": [{\"id\": 5, \"group\": 7, \"name\": \"home_page\", \"friendlyName\": \"Home\", \"editContent\": \"<p>Welcome to the board</p>\"},"
                + "{\"id\": 6, \"group\": 7, \"friendlyName\": \"Minutes\", \"editContent\": \"<p>Minutes</p>\"}]}");
        System.setProperty("api.base.url", server.start());
        DalvivelApplication application = (DalvivelApplication) RuntimeEnvironment.getApplication();
        // a new process of the app: its clients are built again for this server
        HttpClientFactory.client = null;
        application.apiRetrofit = null;
        AuthenticationService auth = DalvivelApplication.getRetrofit(application).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(),
                "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(application)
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

    @Test
    public void showsTheGroupsHomeNote() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("groupId", 7);
        fragment.setArguments(args);
        fragment.mGroupId = 7;
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        await(() -> fragment.note != null && fragment.getView().findViewById(R.id.contentView).getVisibility() == View.VISIBLE);

        assertEquals("Home", fragment.note.getFriendlyName());
        assertTrue(fragment.note.getViewContent().endsWith("<p>Welcome to the board</p>"));
    }
}
