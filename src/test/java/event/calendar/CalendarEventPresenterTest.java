package event.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.events.ui.EventRealmTransaction;
import app.network.auth.AuthHeaderInterceptor;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Event;

import io.realm.Realm;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import server.ApiServer;

/**
 * One event's details through the presenter of the details screen: from the server stand-in, or
 * from the copy kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarEventPresenterTest {

    static class DetailsView implements CalendarEventView {
        Event shown;
        boolean content;

        @Override public void showEvent(Event data) { shown = data; }
        @Override public void showLoading(boolean pullToRefresh) {}
        @Override public void showContent() { content = true; }
        @Override public void showError(Throwable e, boolean pullToRefresh) {}
        @Override public void setData(Event data) { shown = data; }
        @Override public void loadData(boolean pullToRefresh) {}
    }

    private ApiServer server;
    private CalendarEventPresenter presenter;
    private final DetailsView view = new DetailsView();

    @Before
    public void signIn() throws IOException {
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"}],"
                + "\"accounts\": [{\"id\": 4, \"name\": \"acme\", \"friendlyName\": \"Acme\","
                + " \"branding\": {\"backgroundColor\": \"#336699\", \"textColor\": \"#FFFFFF\"}}],"
                + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Board\", \"account\": 4, \"members\": [1],"
                + " \"branding\": {\"headerColor\": \"#336699\", \"textColor\": \"#FFFFFF\", \"logo\": false}}],"
                + "\"events\": [{\"id\": 6, \"name\": \"event-6\", \"friendlyName\": \"Budget review\", \"group\": 5, \"allDay\": false,"
                + " \"location\": \"Room 2\", \"recurrence\": \"FREQ=WEEKLY;BYDAY=MO\", \"dateReminder\": 1799999400000,"
                + " \"timeZone\": \"Europe/Berlin\", \"startDate\": 1800000000000, \"endDate\": 1800003600000}]}");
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
        presenter = new CalendarEventPresenter(retrofit.client(new OkHttpClient.Builder()
                .addNetworkInterceptor(new AuthHeaderInterceptor(null, context)).build()).build().create(DalvivelApiService.class));
        presenter.attachView(view);
        Realm.init(context, "");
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

    @Test
    public void detailsShowTimePlaceRecurrenceAndReminderFromTheServer() {
        presenter.loadEvent(false, 5, 6);
        waitFor(() -> view.content);

        assertEquals("Budget review", view.shown.getFriendlyName());
        assertEquals(1800000000000L, view.shown.getStartDate());
        assertEquals("Room 2", view.shown.getLocation());
        assertEquals("FREQ=WEEKLY;BYDAY=MO", view.shown.getRecurrenceRule());
        assertEquals(1799999400000L, view.shown.getDateReminder().longValue());
        assertEquals("Europe/Berlin", view.shown.getTimeZone().getID());
        assertEquals("Board", view.shown.getGroup().getFriendlyName());
    }

    @Test
    public void eventKeptOfflineIsShownWithoutTheServer() throws IOException {
        Event fetched = new Event(presenter.apiService.getGroupCalendarEvent(5, 6L).blockingGet());
        // the list's "keep offline" step stores the fetched copy
        AvatarUrls.getRealm().executeTransaction(new EventRealmTransaction(fetched));
        server.web.shutdown();

        presenter.loadEvent(false, 5, 6);

        assertEquals("Budget review", view.shown.getFriendlyName());
        assertEquals("Room 2", view.shown.getLocation());
        assertEquals("Board", view.shown.getGroup().getFriendlyName());
    }
}
