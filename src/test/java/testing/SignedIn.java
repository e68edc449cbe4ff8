package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import app.network.auth.HttpClientFactory;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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
        app = (DalvivelApplication) RuntimeEnvironment.getApplication();
        HttpClientFactory.client = null;
        app.apiRetrofit = null;
        AuthenticationService auth = DalvivelApplication.getRetrofit(app).create(AuthenticationService.class);
        String user = auth.authenticateWithPassword(username, password, null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + user).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_access_token", token).commit();
    }

    @Override
    protected void after() {
        try {
            server.web.shutdown();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        app.onTerminate();
        io.realm.BaseRealm.applicationContext = null;
    }

    /** Runs the main looper until done holds, while the io threads answer; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) {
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
}
