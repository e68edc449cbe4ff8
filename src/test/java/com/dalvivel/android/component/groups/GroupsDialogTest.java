package com.dalvivel.android.component.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import app.network.auth.HttpClientFactory;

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

import server.ApiServer;

/** The group switcher against the server stand-in: the user's groups by account, a pick loads the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupsDialogTest {

    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private ApiServer server;

    @Before
    public void start() throws IOException {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
                + "{\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"}],"
                + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}, \"custom\": {\"naming.tasks.plural\": \"Jobs\"}},"
                + "{\"id\": 4, \"name\": \"beta\", \"friendlyName\": \"Beta\", \"branding\": {}}],"
                + "\"groups\": [{\"id\": 7, \"account\": 4, \"friendlyName\": \"Board\", \"branding\": {}, \"members\": [1, 2]},"
                + "{\"id\": 8, \"account\": 3, \"friendlyName\": \"Crew\", \"branding\": {}, \"members\": [1]},"
                + "{\"id\": 9, \"account\": 3, \"friendlyName\": \"Private\", \"branding\": {}, \"members\": [2]}]}");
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

    private static void collectNames(View view, List<String> names) {
        if (view.getId() == R.id.group_name) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    private static List<String> shownNames(GroupsDialogFragment fragment) {
        List<String> names = new ArrayList<>();
        collectNames(fragment.mRecyclerView, names);
        return names;
    }

    @Test
    public void pickingAGroupLoadsItWithItsAccountsCustomNames() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        GroupsDialogFragment fragment = new GroupsDialogFragment();
        List<Group> picked = new ArrayList<>();
        fragment.groupClickListener = picked::add;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        await(() -> shownNames(fragment).size() == 2);
        assertEquals(List.of("Crew", "Board"), shownNames(fragment));

        fragment.mRecyclerView.getChildAt(0).performClick();
        await(() -> !picked.isEmpty());
        assertEquals(8, picked.get(0).getId());
        assertEquals("Jobs", picked.get(0).getCustomNames().get("naming.tasks.plural"));
    }
}
