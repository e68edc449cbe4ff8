package com.dalvivel.android.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.preference.PreferenceManager;
import app.network.auth.AuthHeaderInterceptor;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.PasswordAuthAccessToken;
import com.google.gson.JsonParser;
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

/** Sign-in against the server stand-in, with the calls LoginPresenter chains. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationServiceTest {
    private ApiServer server;
    private Retrofit.Builder retrofit;
    private AuthenticationService auth;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer("{\"users\": ["
                + "{\"id\": 1, \"username\": \"anna@example.org\", \"password\": \"p&ss w0rd\", \"name\": \"Anna\"},"
                + "{\"id\": 2, \"username\": \"ben\", \"password\": \"secret\", \"tfa\": \"123456\", \"tfaSms\": true}]}");
        System.setProperty("api.base.url", server.start());
        // built as DalvivelApplication.getRetrofit builds it
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        auth = retrofit.build().create(AuthenticationService.class);
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
    }

    @Test
    public void passwordLoginGetsAnAccessTokenThatTheApiTakes() {
        PasswordAuthAccessToken password = auth.authenticateWithPassword("anna%40example.org", "p%26ss+w0rd", null).blockingGet();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("App on Phone").build(),
                password.getTokenType() + " " + password.getAccessToken()).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        // stored as LoginActivity.showLoggedIn stores it; the app's header interceptor sends it
        Application context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", token).apply();
        DalvivelApiService api = retrofit.client(new OkHttpClient.Builder()
                .addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build())
                .build().create(DalvivelApiService.class);
        assertEquals("Anna", api.getCurrentUser().blockingGet().getName());
    }

    @Test
    public void wrongPasswordIsRefused() throws IOException {
        assertEquals("invalid_grant", refusal("anna%40example.org", "wrong", null));
    }

    @Test
    public void secondFactorIsAskedForThenChecked() throws IOException {
        assertEquals("missing_2fa_sms", refusal("ben", "secret", null));
        assertEquals("invalid_2fa", refusal("ben", "secret", "654321"));
        assertNotNull(auth.authenticateWithPassword("ben", "secret", "123456").blockingGet().getAccessToken());
    }

    /** The "error" of the 400 answer, as LoginPresenter reads it. */
    private String refusal(String username, String password, String tfa) throws IOException {
        try {
            auth.authenticateWithPassword(username, password, tfa).blockingGet();
            throw new AssertionError("login accepted");
        } catch (HttpException e) {
            assertEquals(400, e.code());
            return JsonParser.parseString(e.response().errorBody().string()).getAsJsonObject().get("error").getAsString();
        }
    }
}
