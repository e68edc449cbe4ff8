/*
 * Gives each test the state of a fresh app start and tears it down afterwards. before() starts the
 * server, hands its addresses to the app through system properties, resets static clients and
 * counters, and obtains an application token over three blocking calls. after() takes every screen
 * still alive back through pause, stop and destroy in reverse start order, then releases the app
 * and stops the server. The Screens callbacks keep the screens map current for that teardown, and
 * the static helpers poll a condition while idling the main looper.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.chat.WebSocketManager;
import app.chat.activity.ChatActivityTracker;
import app.network.auth.HttpClientFactory;
import app.ui.util.AvatarUrls;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Group;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Test rule: runs the server stand-in with a seed and signs the user in as the login screen does (password,
 * application registration, application token kept under api_access_token), so a test can start the screens
 * from MainActivity. Afterwards the server stops and the app's Realm and clients are let go.
 */
public class SignedIn extends ExternalResource {
    private final String seed;
    private final String username;
    private final String password;
    public ApiServer server;
    public DalvivelApplication app;
    /** The screens started in the test, each with the last lifecycle state it reached. */
    private final Map<Activity, Lifecycle.State> screens = new LinkedHashMap<>();

    public SignedIn(String seed, String username, String password) {
        this.seed = seed;
        this.username = username;
        this.password = password;
    }

    @Override
    protected void before() throws IOException {
        // the host starts the app's content providers
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = new ApiServer(seed);
        System.setProperty("api.base.url", server.start());
        System.setProperty("api.socket.url", server.web.url("/websocket").toString().replace("http", "ws"));
        // a new process: no screen of the app has started yet
        ChatActivityTracker.activeCount = 0;
        app = (DalvivelApplication) RuntimeEnvironment.getApplication();
        // Registered before any screen starts, so every Activity a test creates is tracked in
        // screens.
        app.registerActivityLifecycleCallbacks(new Screens());
        // Statics left by an earlier test are cleared before getRetrofit is called below.
        HttpClientFactory.client = null;
        app.apiRetrofit = null;
        app.service = new WebSocketManager(app);
        AuthenticationService auth = DalvivelApplication.getRetrofit(app).create(AuthenticationService.class);
        // Three blocking calls in order: the password gives a user token, that token registers an
        // application, and the application's client id and secret give the token that is stored.
        String user = auth.authenticateWithPassword(username, password, null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + user).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        // commit writes synchronously, so the token is stored before the test starts a screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_access_token", token).commit();
    }

    @Override
    protected void after() {
        // pending main-thread work runs out (ButterKnife's click guard is let go only there)
        shadowOf(Looper.getMainLooper()).idle();
        // the process ends with its screens: none of them (listening to the app's static subjects and
        // event bus) is left to answer in the next test, as every earlier one would
        List<Activity> started = new ArrayList<>(screens.keySet());
        // Reversed so that the last screen started goes down first.
        Collections.reverse(started);
        Instrumentation host = new Instrumentation();
        // The loop walks a copy, because each screen's lifecycle callbacks change screens as it
        // goes down.
        for (Activity screen : started) {
            // Only the steps a screen still needs are run: a resumed one is paused and stopped, a
            // started one is stopped, and a created one is only destroyed.
            if (screens.get(screen) == Lifecycle.State.RESUMED) {
                host.callActivityOnPause(screen);
            }
            if (screens.get(screen).isAtLeast(Lifecycle.State.STARTED)) {
                host.callActivityOnStop(screen);
            }
            host.callActivityOnDestroy(screen);
        }
        // Runs whatever the teardown posted to the main thread before the app terminates.
        shadowOf(Looper.getMainLooper()).idle();
        // the app's chat socket closes first, so the server's threads can end
        app.onTerminate();
        io.realm.BaseRealm.applicationContext = null;
        // the next app's files are its own: its Realm configuration is built again from its files directory
        AvatarUrls.realmConfig = null;
        try {
            server.web.shutdown();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Mirrors each Activity's lifecycle into screens: resumed maps to RESUMED, started and paused
     * to STARTED, created and stopped to CREATED, and a destroyed screen is dropped.
     */
    private final class Screens implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            screens.put(activity, Lifecycle.State.CREATED);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            screens.put(activity, Lifecycle.State.STARTED);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            screens.put(activity, Lifecycle.State.RESUMED);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            screens.put(activity, Lifecycle.State.STARTED);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            screens.put(activity, Lifecycle.State.CREATED);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            screens.remove(activity);
        }
    }

    /** Runs the main looper until done holds, while the io threads answer; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) {
        // The condition is checked once more after the loop, so one that holds at the deadline
        // still passes; the 10 ms sleeps let the io threads run between idles.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays the list out and scrolls it to its end at each wait step, as a user reading on would, until it holds that many rows. */
    public static void scrollToEnd(RecyclerView list, IntSupplier rows, int total) {
        waitFor(() -> {
            // A zero measure spec is UNSPECIFIED; the fixed 1080 by 1920 layout gives the list a
            // screen-sized frame, and the large scroll reaches its end.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.scrollBy(0, 100_000);
            // The count must be equal: a list that grows past total keeps waiting until the
            // timeout fails.
            return rows.getAsInt() == total;
        });
    }

    /** The group the main screen kept from its last run, which it shows first on its next start. */
    public void keepCurrentGroup(Group group) {
        // Stored as Gson JSON of the Group under current_group; commit writes it before the next
        // MainActivity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("current_group", new Gson().toJson(group, Group.class)).commit();
    }

    /** Waits for the main screen's group, picks a section in its bottom navigation and returns the section's fragment. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F section(MainActivity main, int itemId, String tag) {
        waitFor(() -> main.mCurrentGroup != null);
        main.mBottomNavigation.setSelectedItemId(itemId);
        // The fragment is polled by its tag, since it may be added only after main-thread work
        // runs.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (F) main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
