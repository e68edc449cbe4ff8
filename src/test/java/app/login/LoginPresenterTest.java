/*
 * Signs in through LoginPresenter against an ApiServer seeded with Anna and with Ben, who needs a
 * second factor, using a Retrofit built as the app builds it. The View records whatever the
 * presenter reports in shown, and login waits on that field, so each call yields one result. One
 * test sends the token back with AuthHeaderInterceptor to fetch the current user. The others cover
 * a refused password and the prompt, retry and success steps of the two-factor path.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import app.network.auth.AuthHeaderInterceptor;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.AppAuthAccessToken;
import java.io.IOException;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;

/** Sign-in through LoginPresenter against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private Retrofit.Builder retrofit;
    private LoginPresenter presenter;
    private final View view = new View();

    /** What the login screen would show. */
    private class View implements LoginView {
        /**
         * The last thing reported: a message string, the token or the error; null means nothing
         * has arrived yet.
         */
        Object shown;
        String clientId;

        public String getAppName() { return "App"; }
        public String getDeviceToken() { return "device"; }
        public PackageInfo getPackageInfo2() throws PackageManager.NameNotFoundException {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        public void showUsernameError() { shown = "username required"; }
        public void showPasswordError() { shown = "password required"; }
        public void showTwoFactorPrompt(boolean sms) { shown = sms ? "2fa sms" : "2fa"; }
        public void showValidating() { }
        public void showLoading() { }
        public void showLoggedIn(AppAuthAccessToken accessToken) { shown = accessToken; }
        public void showError(Throwable error) { shown = error; }
        /**
         * Only the client id is kept, and the first test checks that it was saved.
         */
        public void saveCredentials(String username, String clientId, String clientSecret) { this.clientId = clientId; }
        public boolean isTablet() { return false; }
    }

    @Before
    public void startServer() throws IOException {
        // Anna's password holds an ampersand and a space, so her sign-in succeeds only if both
        // reach the server intact; Ben's second factor is flagged as SMS.
        server = new ApiServer("{\"users\": ["
                + "{\"id\": 1, \"username\": \"anna@example.org\", \"password\": \"p&ss w0rd\", \"name\": \"Anna\"},"
                + "{\"id\": 2, \"username\": \"ben\", \"password\": \"secret\", \"tfa\": \"123456\", \"tfaSms\": true}]}");
        // start returns the base URL, which is kept in a system property and read back just below.
        System.setProperty("api.base.url", server.start());
        // built as DalvivelApplication.getRetrofit builds it
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        presenter = new LoginPresenter(retrofit.build().create(AuthenticationService.class));
        presenter.attachView(view);
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
    }

    private Object login(String username, String password, String tfa) throws InterruptedException {
        // Cleared first so that an earlier call's result is not taken for this one.
        view.shown = null;
        presenter.login(username, password, tfa);
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
        // results posted to the main thread are delivered. Returns null if nothing was shown by
        // then.
        for (int i = 0; i < 500 && view.shown == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.shown;
    }

    @Test
    public void loginGetsAnAccessTokenThatTheApiTakes() throws InterruptedException {
        String token = ((AppAuthAccessToken) login("anna@example.org", "p&ss w0rd", null)).getAccessToken();
        assertNotNull(view.clientId);
        // stored as LoginActivity.showLoggedIn stores it; the app's header interceptor sends it
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", token).apply();
        // Reuses the builder with a client carrying AuthHeaderInterceptor; getCurrentUser answers
        // with Anna only if the token stored above is accepted.
        DalvivelApiService api = retrofit.client(new OkHttpClient.Builder()
                .addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build())
                .build().create(DalvivelApiService.class);
        assertEquals("Anna", api.getCurrentUser().blockingGet().getName());
    }

    @Test
    public void wrongPasswordIsRefused() throws InterruptedException {
        // The server refuses the wrong password with HTTP 400, which reaches the view as an
        // HttpException.
        assertEquals(400, ((HttpException) login("anna@example.org", "wrong", null)).code());
    }

    @Test
    public void secondFactorIsAskedForThenChecked() throws InterruptedException {
        // No code yet, and Ben's tfaSms flag makes the prompt the SMS variant.
        assertEquals("2fa sms", login("ben", "secret", null));
        // A wrong code brings the prompt back, this time without the SMS flag.
        assertEquals("2fa", login("ben", "secret", "654321"));
        // The seeded code 123456 completes the sign-in.
        assertTrue(login("ben", "secret", "123456") instanceof AppAuthAccessToken);
    }
}
