package app.events.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.client.base.component.events.attendees.RequestsByEventIdZipper;
import app.network.auth.AuthHeaderInterceptor;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.User;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

/**
 * An event's attendee requests on the server stand-in, through the attendees presenter and the
 * steps the attendees screen chains; Anna (user 1) is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventAttendeesTest {

    /** What the attendees screen would show, as the presenter hands it over. */
    static class AttendeesView implements EventRequestView {
        final List<RequestDTO> requests = new ArrayList<>();
        int currentUserId;
        int reloads;
        Throwable error;

        @Override public void setLoading(boolean loading) {}
        @Override public void showUsers(List<User> users) {}
        @Override public void removeRequestById(int id) {}
        @Override public List<RequestDTO> getRequests() { return requests; }
        @Override public int getGroupId() { return 1; }
        @Override public int getCurrentUserId() { return currentUserId; }
        @Override public void setCurrentUserId(int id) { currentUserId = id; }
        @Override public void setAddAttendeesEnabled(boolean enabled) {}
        @Override public void showLoading(boolean pullToRefresh) {}
        @Override public void showContent() {}
        @Override public void showError(Throwable e, boolean pullToRefresh) { error = e; }
        @Override public void setData(List<RequestDTO> data) { requests.clear(); requests.addAll(data); }
        @Override public void loadData(boolean pullToRefresh) { reloads++; }
    }

    private ApiServer server;
    private DalvivelApiService api;
    private final AttendeesView view = new AttendeesView();
    private EventRequestPresenter presenter;

    @Before
    public void signIn() throws IOException {
        server = new ApiServer("{\"users\": ["
                + "{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
                + "{\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"},"
                + "{\"id\": 3, \"username\": \"cleo\", \"password\": \"pw\", \"name\": \"Cleo\"}],"
                + "\"accounts\": [{\"id\": 4, \"name\": \"acme\", \"friendlyName\": \"Acme\"}],"
                + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Board\", \"account\": 4, \"members\": [1, 2, 3]}],"
                + "\"events\": [{\"id\": 6, \"name\": \"event-6\", \"friendlyName\": \"Budget review\", \"group\": 5, \"allDay\": false,"
                + " \"startDate\": 1800000000000, \"endDate\": 1800003600000, \"creator\": 2}],"
                + "\"eventRequests\": [{\"id\": 7, \"event\": 6, \"status\": \"NONE\", \"source\": 2, \"target\": 1},"
                + " {\"id\": 8, \"event\": 6, \"status\": \"ACCEPT\", \"source\": 2, \"target\": 2}]}");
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
        api = retrofit.client(new OkHttpClient.Builder().addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build())
                .build().create(DalvivelApiService.class);
        presenter = new EventRequestPresenter(api);
        presenter.attachView(view);
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    private String status(int requestId) {
        return server.table("eventRequests").get(requestId).get("status").getAsString();
    }

    @Test
    public void acceptingAnInvitationChangesTheAttendeeStatusOnTheServer() {
        // loaded as the screen loads it without a known user: the requests with the current user
        view.setData(Observable.zip(api.getGroupEventRequests(5, 6), api.getCurrentUser().toObservable(),
                new RequestsByEventIdZipper(presenter)).blockingFirst());
        assertEquals(1, view.currentUserId);
        RequestDTO invitation = view.requests.get(0);
        assertEquals("NONE", invitation.getStatus());
        assertEquals("Ben", invitation.getSource().getName());

        // the accept button of the user's own row
        presenter.saveRequest(5, 6, new RequestDTO.Builder(invitation).status("ACCEPT").build());
        waitFor(() -> view.reloads == 1);

        assertEquals("ACCEPT", status(7));
        assertEquals(2, api.getGroupCalendarEvent(5, 6L).blockingGet().getAttendees().intValue());
    }

    @Test
    public void organiserInvitesTheMembersWhoAreNotAttendingYet() {
        view.setData(api.getGroupEventRequests(5, 6).blockingFirst());
        // the add dialog offers the members without a request yet: not Ben, and not Anna, whom
        // the server leaves out as the signed-in user
        List<User> offered = api.getGroupMembers(5).flatMap(Observable::fromIterable)
                .filter(new NotAttendeeFilter(presenter)).map(User::new).toList().blockingGet();
        assertEquals(1, offered.size());
        assertEquals("Cleo", offered.get(0).getName());

        UserDTO organiser = api.getCurrentUser().blockingGet();
        ((io.reactivex.Completable) new BatchRequestFunction(presenter, offered, 5, 6).apply(organiser)).blockingAwait();

        JsonObject invited = null;
        for (JsonObject request : server.table("eventRequests").values()) {
            if (request.get("target").getAsInt() == 3) {
                invited = request;
            }
        }
        assertEquals("NONE", invited.get("status").getAsString());
        assertEquals(1, invited.get("source").getAsInt());
    }

    @Test
    public void answerFromSomeoneNoLongerInTheGroupIsRefusedAndShownAsAnError() {
        RequestDTO invitation = api.getGroupEventRequests(5, 6).blockingFirst().get(0);
        server.table("groups").get(5).getAsJsonArray("members").remove(0);

        presenter.saveRequest(5, 6, new RequestDTO.Builder(invitation).status("DECLINE").build());
        waitFor(() -> view.error != null);

        assertEquals(404, ((HttpException) view.error).code());
        assertEquals(1, view.reloads);
        assertEquals("NONE", status(7));
    }
}
