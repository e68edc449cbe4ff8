package app.crisis.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.CrisisDto;
import com.dalvivel.android.model.Group;

import app.network.auth.AuthHeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import okhttp3.OkHttpClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import server.ApiServer;

/** A group's crises on the server stand-in, loaded as the crisis list screen asks for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrisisListLoaderTest {

    private static final String SEED = "{"
            + "\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna Berg\", \"telephone\": \"555 0100\"}],"
            + "\"accounts\": [{\"id\": 3, \"name\": \"acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"name\": \"team\", \"account\": 3, \"members\": [1], \"branding\": {}}],"
            + "\"crises\": [{\"id\": 10, \"group\": 5, \"creator\": 1, \"assignees\": [1], \"name\": \"flood\", \"friendlyName\": \"Flood\", \"status\": \"ACTIVE\", \"startDate\": 1700000000000},"
            + "  {\"id\": 11, \"group\": 5, \"creator\": 1, \"assignees\": [], \"name\": \"outage\", \"friendlyName\": \"Outage\", \"status\": \"RESOLVED\", \"startDate\": 1700000100000},"
            + "  {\"id\": 12, \"group\": 5, \"creator\": 1, \"assignees\": [], \"name\": \"breach\", \"friendlyName\": \"Breach\", \"status\": \"ACTIVE\", \"startDate\": 1700000200000}]}";

    private ApiServer server;
    private CrisisListLoader loader;
    private Group group;
    private final List<CrisisDto> shown = new ArrayList<>();
    private Boolean lastPage;
    private int loads;

    /** What CrisisListFragment does as the loader's view. */
    private final class ListScreen implements CrisisListService {
        @Override public void setLastPage(boolean lastPage) { CrisisListLoaderTest.this.lastPage = lastPage; }
        @Override public void showLoading(boolean pullToRefresh) {}
        @Override public void showContent() {}
        @Override public void showError(Throwable e, boolean pullToRefresh) { throw new AssertionError(e); }
        @Override public void setData(List<CrisisDto> data) { shown.clear(); shown.addAll(data); loads++; }
        @Override public void loadData(boolean pullToRefresh) {}
    }

    @Before
    public void signIn() throws Exception {
        server = new ApiServer(SEED);
        String baseUrl = server.start();
        Context context = RuntimeEnvironment.getApplication();
        // signs in as the login screen does
        AuthenticationService auth = retrofit(baseUrl, new OkHttpClient()).create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO application = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(application.getClientId(), application.getClientSecret()).blockingGet().getAccessToken();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", token).commit();
        // as HttpClientFactory builds the app's client
        DalvivelApiService api = retrofit(baseUrl, new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build())
                .create(DalvivelApiService.class);
        group = new Group(api.getGroup(5).blockingGet());
        loader = new CrisisListLoader(api);
        loader.attachView(new ListScreen());
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @After
    public void stopServer() throws Exception {
        server.web.shutdown();
    }

    private void load(String status) throws InterruptedException {
        int before = loads;
        loader.loadCrises(group, 1, "name", true, status, null, false);
        long deadline = System.currentTimeMillis() + 15_000;
        while (loads == before && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(before + 1, loads);
    }

    @Test
    public void statusFilterNarrowsTheListedCrises() throws InterruptedException {
        load("ACTIVE");
        assertEquals(2, shown.size());
        assertEquals("Breach", shown.get(0).getFriendlyName());
        assertEquals("Flood", shown.get(1).getFriendlyName());
        assertEquals("555 0100", shown.get(1).getAssignees().get(0).getTelephone());
        assertTrue(lastPage);

        load(null);
        assertEquals(3, shown.size());
        assertEquals("Outage", shown.get(2).getFriendlyName());
    }
}
