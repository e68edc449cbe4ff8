package com.dalvivel.android.component.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.component.events.details.EventDetailsActivity;
import com.dalvivel.android.component.events.edit.EditEventActivity;
import com.dalvivel.android.data.api.AuthenticationService;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.model.Event;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.rabbitsoft.s2bonline.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import server.ApiServer;

/**
 * The calendar, the event editor and the event details against the server stand-in, with Anna
 * (user 1) signed in. Out of the build (testExcludes) until the screens are in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DalvivelApplication.class)
public class CalendarFragmentTest {
    private ApiServer server;
    private long today10;

    @Before
    public void signIn() throws IOException {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today10 = c.getTimeInMillis();
        long in3days = today10 + 3 * 86400000L;
        server = new ApiServer("{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
                + "{\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"}],"
                + "\"accounts\": [{\"id\": 4, \"name\": \"acme\", \"friendlyName\": \"Acme\","
                + " \"branding\": {\"backgroundColor\": \"#336699\", \"textColor\": \"#FFFFFF\"}}],"
                + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Board\", \"account\": 4, \"members\": [1, 2],"
                + " \"branding\": {\"headerColor\": \"#336699\", \"textColor\": \"#FFFFFF\", \"logo\": false}}],"
                + "\"events\": [{\"id\": 6, \"name\": \"event-6\", \"friendlyName\": \"Budget review\", \"group\": 5, \"allDay\": false,"
                + " \"location\": \"Room 2\", \"startDate\": " + today10 + ", \"endDate\": " + (today10 + 3600000) + ", \"creator\": 2},"
                + " {\"id\": 7, \"name\": \"event-7\", \"friendlyName\": \"Offsite\", \"group\": 5, \"allDay\": true,"
                + " \"startDate\": " + in3days + ", \"endDate\": " + (in3days + 3600000) + ", \"creator\": 2}],"
                + "\"eventRequests\": [{\"id\": 8, \"event\": 6, \"status\": \"NONE\", \"source\": 2, \"target\": 1}]}");
        String url = server.start();
        System.setProperty("api.base.url", url);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        AuthenticationService auth = retrofit.create(AuthenticationService.class);
        String password = auth.authenticateWithPassword("anna", "pw", null).blockingGet().getAccessToken();
        ApplicationDTO app = auth.registerApplication(new ApplicationDTO.Builder().setName("Phone").build(), "Bearer " + password).blockingGet();
        String token = auth.authenticateApplication(app.getClientId(), app.getClientSecret()).blockingGet().getAccessToken();
        Application context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_access_token", token).apply();
    }

    @After
    public void stopServer() throws IOException {
        server.web.shutdown();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    private CalendarFragment showCalendar(FragmentActivity activity) {
        activity.setTheme(R.style.AppTheme);
        CalendarFragment fragment = new CalendarFragment();
        fragment.mGroupId = 5;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String firstRowName(CalendarFragment fragment) {
        EventsFragment events = (EventsFragment) fragment.getChildFragmentManager().findFragmentById(R.id.events_fragment);
        RecyclerView list = events.mEventList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.event_name)).getText().toString();
    }

    @Test
    public void eventsAppearOnTheirDaysAndInTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarFragment fragment = showCalendar(activity);
        waitFor(() -> fragment.mCacheRefreshed && fragment.eventDates.size() == 2);
        assertTrue(fragment.eventDates.containsKey(CalendarDay.from(new java.util.Date(today10))));
        assertTrue(fragment.eventDates.containsKey(CalendarDay.from(new java.util.Date(today10 + 3 * 86400000L))));
        waitFor(() -> fragment.getChildFragmentManager().findFragmentById(R.id.events_fragment) != null
                && ((EventsFragment) fragment.getChildFragmentManager().findFragmentById(R.id.events_fragment)).adapter.items.size() == 1);
        assertEquals("Budget review", firstRowName(fragment));
    }

    @Test
    public void createdEventIsStoredOnTheServerAndShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarFragment fragment = showCalendar(activity);
        waitFor(() -> fragment.mCacheRefreshed && fragment.eventDates.size() == 2);

        fragment.getView().findViewById(R.id.add_event).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditEventActivity.class.getName(), started.getComponent().getClassName());
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, started).setup().get();
        ((EditText) edit.findViewById(R.id.title)).setText("Planning");
        ((EditText) edit.findViewById(R.id.location)).setText("Hall");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(edit.isFinishing());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        waitFor(() -> server.table("events").size() == 3 && fragment.eventDates.size() >= 2);
        JsonObject created = server.table("events").get(server.table("events").keySet().stream().max(Integer::compare).get());
        assertEquals("Planning", created.get("friendlyName").getAsString());
        assertEquals("Hall", created.get("location").getAsString());
        // the organiser attends her own event
        waitFor(() -> server.table("eventRequests").values().stream()
                .anyMatch(r -> r.get("event").equals(created.get("id")) && r.get("status").getAsString().equals("ACCEPT")));
        EventsFragment events = (EventsFragment) fragment.getChildFragmentManager().findFragmentById(R.id.events_fragment);
        waitFor(() -> events.adapter.items.size() == 2);
    }

    @Test
    public void failedSaveIsShownAndNothingIsStored() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarFragment fragment = showCalendar(activity);
        waitFor(() -> fragment.mCacheRefreshed && fragment.eventDates.size() == 2);
        server.table("groups").get(5).getAsJsonArray("members").remove(0);
        Intent result = new Intent().putExtra("result_note_data", Parcels.wrap(new Event.Builder().friendlyName("Planning")
                .startDate(today10).endDate(today10 + 3600000).build()));
        fragment.startActivityForResult(new Intent(activity, EditEventActivity.class), 0);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, server.table("events").size());
    }

    @Test
    public void detailsShowTheEventAndTheInviteeAcceptsOnTheAttendeesTab() {
        Event event = new Event.Builder().id(6).groupId(5).friendlyName("Budget review").startDate(today10).endDate(today10 + 3600000).build();
        // Picasso's provider, which gives it the context in the app, is not started here
        com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra("extra_event", Parcels.wrap(event));
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        waitFor(() -> "Room 2".equals(details.mLocationView.getText().toString()));
        assertEquals("Budget review", details.mNameView.getText().toString());

        details.mTabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, details.mAttendeesView.getVisibility());
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.button_accept) != null;
        });
        list.getChildAt(0).findViewById(R.id.button_accept).performClick();
        waitFor(() -> "ACCEPT".equals(server.table("eventRequests").get(8).get("status").getAsString()));
    }
}
