/*
 * Runs the calendar section of the main screen end to end under Robolectric, signed in as user 1
 * of the seed, and checks both the screens and the server tables held by the SignedIn rule. Each
 * test builds MainActivity, switches its bottom navigation to events and polls with
 * SignedIn.waitFor until the fragment's asynchronous loads settle, then taps views. Seed
 * timestamps are all offsets from today at 10:00 local time, so the expected days move with the
 * run date but keep their spacing. Started activities are only recorded by Robolectric, so the
 * tests build the editor or details screen from the recorded intent and hand its result back with
 * receiveResult. The helpers rely on one another: openFirst needs main set by showCalendar, and
 * firstRow and pickRow force a layout so list children exist before a click.
 */
package com.dalvivel.android.component.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.comments.CommentsFragment;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.component.events.details.EventDetailsActivity;
import com.dalvivel.android.component.events.edit.EditEventActivity;
import com.dalvivel.android.model.Event;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.rabbitsoft.s2bonline.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.ui.util.AvatarUrls;

import event.edit.RecurrenceListener;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.SheetItems;
import testing.SignedIn;

/**
 * The calendar section of the main screen, the event editor and the event details against the
 * server stand-in, with Anna (user 1) signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). On a daylight-saving change, subtracting it
     * can land at 9:00 or 11:00 instead of 10:00, but always on the intended day, and the
     * assertions compare only days through CalendarDay.
     */
    private static final long DAY = 86400000L;
    /**
     * Computed once when the class loads, so every test and the seed share one instant. Static
     * initializers run in textual order, so this and NEXT_MONTH_10 are set before SEED is built.
     */
    private static final long TODAY_10 = today10();
    private static final long NEXT_MONTH_10 = nextMonth10();

    /**
     * Keeps the current date in the default time zone and only replaces the time of day, so the
     * result is today at exactly 10:00:00.000.
     */
    private static long today10() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The 10th of next month, 10:00. */
    private static long nextMonth10() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today10());
        c.set(Calendar.DAY_OF_MONTH, 10);
        // The result always lies in the month after the one the calendar first shows. For example,
        // a run on the 25th gives the 10th of the following month at 10:00, so this event is only
        // loaded when the calendar pages forward.
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }

    /**
     * Three users who are all members of group 5, which has the events component. Event 6 is
     * today, lasts one hour, repeats weekly and has a reminder 600000 ms (ten minutes) before its
     * start. Event 7 is all-day, three days ago. Event 10 falls next month. Task 9 is due two days
     * ago. Comment 11 targets events/6, and request 8 invites user 1 to event 6 with status NONE.
     * This gives three marked days in the current view and one event in today's list.
     */
    private static final String SEED = "{\"users\": [{\"id\": 1, \"username\": \"anna\", \"password\": \"pw\", \"name\": \"Anna\"},"
            + "{\"id\": 2, \"username\": \"ben\", \"password\": \"pw\", \"name\": \"Ben\"},"
            + "{\"id\": 3, \"username\": \"cleo\", \"password\": \"pw\", \"name\": \"Cleo\"}],"
            + "\"accounts\": [{\"id\": 4, \"name\": \"acme\", \"friendlyName\": \"Acme\", \"branding\": {}}],"
            + "\"groups\": [{\"id\": 5, \"friendlyName\": \"Board\", \"account\": 4, \"members\": [1, 2, 3],"
            + " \"branding\": {}, \"components\": [\"events\"]}],"
            + "\"events\": [{\"id\": 6, \"name\": \"event-6\", \"friendlyName\": \"Budget review\", \"group\": 5, \"allDay\": false,"
            + " \"location\": \"Room 2\", \"recurrence\": \"FREQ=WEEKLY;BYDAY=MO\", \"dateReminder\": " + (TODAY_10 - 600000) + ","
            + " \"timeZone\": \"Europe/Berlin\", \"startDate\": " + TODAY_10 + ", \"endDate\": " + (TODAY_10 + 3600000) + ", \"creator\": 2},"
            + " {\"id\": 7, \"name\": \"event-7\", \"friendlyName\": \"Offsite\", \"group\": 5, \"allDay\": true,"
            + " \"startDate\": " + (TODAY_10 - 3 * DAY) + ", \"endDate\": " + (TODAY_10 - 3 * DAY + 3600000) + ", \"creator\": 2},"
            + " {\"id\": 10, \"name\": \"event-10\", \"friendlyName\": \"Kickoff\", \"group\": 5, \"allDay\": false,"
            + " \"startDate\": " + NEXT_MONTH_10 + ", \"endDate\": " + (NEXT_MONTH_10 + 3600000) + ", \"creator\": 2}],"
            + "\"tasks\": [{\"id\": 9, \"group\": 5, \"author\": 2, \"friendlyName\": \"Print slides\", \"status\": \"NOT_STARTED\","
            + " \"dueDate\": " + (TODAY_10 - 2 * DAY) + "}],"
            + "\"comments\": [{\"id\": 11, \"target\": \"events/6\", \"commenter\": 2, \"comment\": \"<p>Bring the figures</p>\", \"dateCreated\": " + TODAY_10 + "}],"
            + "\"eventRequests\": [{\"id\": 8, \"event\": 6, \"status\": \"NONE\", \"source\": 2, \"target\": 1}]}";

    /**
     * Signs in with the seed's first user before each test. It also exposes the running server as
     * signedIn.server and the application as signedIn.app.
     */
    @Rule public SignedIn signedIn = new SignedIn(SEED, "anna", "pw");
    private MainActivity main;

    /** The main screen as the app starts it after sign-in, with the events section picked in its bottom navigation. */
    private CalendarFragment showCalendar() {
        // setup() runs the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The section is switched only after the current group is known, so the calendar loads
        // that group's events.
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        main.mBottomNavigation.setSelectedItemId(R.id.navigation_events);
        // Runs the pending fragment transaction on the main looper; without it findFragmentByTag
        // below would return null.
        shadowOf(Looper.getMainLooper()).idle();
        CalendarFragment fragment = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag(CalendarFragment.TAG);
        // Waits for three marked days (today, two days ago and three days ago) and for today's
        // list to hold exactly one item, event 6.
        SignedIn.waitFor(() -> fragment.mCacheRefreshed && fragment.eventDates.size() == 3 && events(fragment).adapter.items.size() == 1);
        return fragment;
    }

    private static EventsFragment events(CalendarFragment fragment) {
        // The day's list is a child fragment inside the calendar's layout, not a sibling in the
        // activity.
        return (EventsFragment) fragment.getChildFragmentManager().findFragmentById(R.id.events_fragment);
    }

    private static View firstRow(CalendarFragment fragment) {
        RecyclerView list = events(fragment).mEventList;
        // A RecyclerView only creates child views once it is measured and laid out. Without this
        // step, getChildAt(0) returns null. measure(0, 0) passes UNSPECIFIED specs, and the layout
        // gives it 1000 by 1000 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    /** Taps a row of the single-choice dialog shown last. */
    private static void pickRow(int row) {
        // Assumes the last dialog shown is a MaterialDialog list. The tall 5000-pixel layout lets
        // every row become a child, so a row index equals the child index.
        RecyclerView rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        rows.getChildAt(row).performClick();
    }

    /** Taps the day's first event and opens the details screen it starts. */
    private EventDetailsActivity openFirst(CalendarFragment fragment) {
        // The click only records the started intent, which is read next and checked to target the
        // details screen.
        firstRow(fragment).findViewById(R.id.root).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details screen is built from the same intent, so it gets the event extras the list
        // put there.
        return Robolectric.buildActivity(EventDetailsActivity.class, opened).setup().get();
    }

    @Test
    public void eventsAndTasksAppearOnTheirDaysAndTheDaysEventsInTheList() {
        CalendarFragment fragment = showCalendar();
        // The three marked days are: event 6 today, task 9 two days ago, and event 7 three days
        // ago. Tasks mark days just as events do.
        assertTrue(fragment.eventDates.containsKey(CalendarDay.from(new Date(TODAY_10))));
        assertTrue(fragment.eventDates.containsKey(CalendarDay.from(new Date(TODAY_10 - 2 * DAY))));
        assertTrue(fragment.eventDates.containsKey(CalendarDay.from(new Date(TODAY_10 - 3 * DAY))));
        // The first row of today's list is event 6.
        assertEquals("Budget review", ((TextView) firstRow(fragment).findViewById(R.id.event_name)).getText().toString());

        fragment.mCalendar.setSelectedDate(new Date(TODAY_10 - 3 * DAY));
        // The selection listener is called directly with the newly selected day, and the list
        // reloads asynchronously for that day.
        fragment.onDateSelected(fragment.mCalendar, fragment.mCalendar.getSelectedDate(), true);
        // The reload is asynchronous, so the check polls until the first row shows event 7.
        SignedIn.waitFor(() -> "Offsite".equals(((TextView) firstRow(fragment).findViewById(R.id.event_name)).getText().toString()));
    }

    @Test
    public void pagingToTheNextMonthLoadsItsEvents() {
        CalendarFragment fragment = showCalendar();
        // Pages the calendar to the next month. Event 10 is marked only after that month's events
        // have been fetched.
        fragment.mCalendar.goToNext();
        SignedIn.waitFor(() -> fragment.eventDates.containsKey(CalendarDay.from(new Date(NEXT_MONTH_10))));
    }

    @Test
    public void createdEventIsStoredOnTheServerAndShown() {
        CalendarFragment fragment = showCalendar();
        // The add button starts the editor for a result, read back through
        // getNextStartedActivityForResult.
        fragment.getView().findViewById(R.id.add_event).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, started).setup().get();
        edit.mTitleView.setText("Planning");
        edit.mLocationView.setText("Hall");
        // the time pickers answer with 14:00 and 15:30
        edit.mStartTimeView.performClick();
        // Lets the click add the picker dialog fragment, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) edit.getSupportFragmentManager().findFragmentByTag("dialog_start_time");
        // Feeds the answer straight to the activity's callback. 14:00 is four hours after the
        // seed's 10:00, which gives TODAY_10 + 4 × 3600000.
        edit.onTimeSet(picker, 14, 0, 0);
        edit.mEndTimeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.onTimeSet((TimePickerDialog) edit.getSupportFragmentManager().findFragmentByTag("dialog_end_time"), 15, 30, 0);
        edit.mTimeZoneView.performClick();
        // Picks the second time zone option. The stored value is compared below against
        // AvatarUrls.getTimeZoneOptions().get(1).
        pickRow(1);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Saving must finish the editor, otherwise no result intent would exist to hand back.
        assertTrue(edit.isFinishing());
        // Passes the editor's result to the main screen, which sends the new event to the server.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // Waits for the three seed events plus the new one, and for today's list to hold event 6
        // and the new event.
        SignedIn.waitFor(() -> signedIn.server.table("events").size() == 4 && events(fragment).adapter.items.size() == 2);
        // reduce((a, b) -> b) keeps the last value, so this relies on the table listing the new
        // row last.
        JsonObject created = signedIn.server.table("events").values().stream().reduce((a, b) -> b).get();
        assertEquals("Planning", created.get("friendlyName").getAsString());
        assertEquals("Hall", created.get("location").getAsString());
        assertEquals(TODAY_10 + 4 * 3600000, created.get("startDate").getAsLong());
        // 15:30 is 5.5 hours after 10:00: 5 × 3600000 + 1800000 = 19800000 ms past TODAY_10.
        assertEquals(TODAY_10 + 5 * 3600000 + 1800000, created.get("endDate").getAsLong());
        assertEquals(AvatarUrls.getTimeZoneOptions().get(1).first.getID(), created.get("timeZone").getAsString());
        // the organiser attends her own event
        assertTrue(signedIn.server.table("eventRequests").values().stream()
                .anyMatch(r -> r.get("event").equals(created.get("id")) && r.get("status").getAsString().equals("ACCEPT")));
    }

    @Test
    public void addingAnEventWhileTheServerRefusesConnectionsOpensTheEditorOnToday() throws IOException {
        // The main screen is built while the server is still up, so the current group can load.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.waitFor(() -> main.mCurrentGroup != null);
        // Stops the web server before the calendar is shown, so every calendar load fails.
        signedIn.server.web.shutdown();
        CalendarFragment fragment = SignedIn.section(main, R.id.navigation_events, CalendarFragment.TAG);
        TextView error = fragment.getView().findViewById(R.id.errorView);
        // Polls until the error view shows the network error string.
        SignedIn.waitFor(() -> main.getString(R.string.error_message_network).equals(error.getText().toString()));

        fragment.getView().findViewById(R.id.add_event).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EditEventActivity.class.getName(), started.getComponent().getClassName());
        // With nothing loaded, the editor still gets an initial date: the start of today as given
        // by CalendarDay.today().
        assertEquals(CalendarDay.today().getDate().getTime(), started.getLongExtra("extra_initial_date", 0));
    }

    @Test
    public void eventRepeatingUntilAPickedDayIsStoredWithThatDayAsItsRecurrenceEnd() {
        CalendarFragment fragment = showCalendar();
        fragment.getView().findViewById(R.id.add_event).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, started).setup().get();
        edit.mTitleView.setText("Standup");
        // the recurrence picker answers with a weekly rule ending on 31 December 2030, 00:00 UTC
        new RecurrenceListener(edit).onRecurrenceSet("FREQ=WEEKLY;UNTIL=20301231T000000Z;WKST=SU;BYDAY=MO");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        SignedIn.waitFor(() -> signedIn.server.table("events").size() == 4);
        JsonObject created = signedIn.server.table("events").values().stream().reduce((a, b) -> b).get();
        // The stored recurrence end is the rule's UNTIL instant, given in UTC epoch milliseconds.
        assertEquals(1924905600000L, created.get("recurrenceEndDate").getAsLong());
    }

    @Test
    public void failedSaveIsShownAndNothingIsStored() {
        CalendarFragment fragment = showCalendar();
        // Removes member 1, the signed-in user, from group 5 on the server, so the server refuses
        // the create.
        signedIn.server.table("groups").get(5).getAsJsonArray("members").remove(0);
        fragment.getView().findViewById(R.id.add_event).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // The result is built by hand under the editor's result key, so no editor screen is
        // needed.
        Intent result = new Intent().putExtra("result_note_data", Parcels.wrap(new Event.Builder().friendlyName("Planning")
                .startDate(TODAY_10).endDate(TODAY_10 + 3600000).build()));
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        // The refusal is shown as a toast, and the events table keeps its three seed rows.
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(3, signedIn.server.table("events").size());
    }

    /** Picks the details' attendees tab and lays out its two rows until the given row holds the given view; returns that view. */
    private static View attendeeRowView(EventDetailsActivity details, int row, int viewId) {
        // Tab 1 is the attendees tab.
        details.mTabs.getTabAt(1).select();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Laid out again on every poll because the rows arrive asynchronously. Returns only when
        // there are exactly two children and the requested row contains the requested view.
        SignedIn.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 2 && list.getChildAt(row).findViewById(viewId) != null;
        });
        return list.getChildAt(row).findViewById(viewId);
    }

    @Test
    public void detailsShowTheEventAndTheInviteeAcceptsOnTheAttendeesTab() {
        EventDetailsActivity details = openFirst(showCalendar());
        // The details load asynchronously; the loading view disappears once they are shown.
        SignedIn.waitFor(() -> details.mLoadingView.getVisibility() == View.GONE);
        assertEquals("Budget review", details.mNameView.getText().toString());
        // The time line ends with the event's time zone in parentheses.
        assertTrue(details.mTimeView.getText().toString().endsWith("(Europe/Berlin)"));
        assertEquals("Room 2", details.mLocationView.getText().toString());
        // The recurrence is shown as the raw rule string.
        assertEquals("FREQ=WEEKLY;BYDAY=MO", details.mRecurrenceView.getText().toString());
        // Event 6 has a reminder, so the no-reminder text must not be shown.
        assertFalse(details.mReminderView.getText().toString().equals(details.getString(R.string.event_no_reminder)));

        // Row 0 holds request 8, the invitation to the signed-in user, with its answer buttons.
        View accept = attendeeRowView(details, 0, R.id.button_accept);
        assertEquals(View.VISIBLE, details.mAttendeesView.getVisibility());
        accept.performClick();
        // Accepting updates request 8 on the server.
        SignedIn.waitFor(() -> "ACCEPT".equals(signedIn.server.table("eventRequests").get(8).get("status").getAsString()));
    }

    @Test
    public void answerFromSomeoneNoLongerInTheGroupIsRefusedAndShown() {
        EventDetailsActivity details = openFirst(showCalendar());
        View reject = attendeeRowView(details, 0, R.id.button_reject);
        // Member 1 is removed after the row is shown, so the view exists but the server refuses
        // the answer.
        signedIn.server.table("groups").get(5).getAsJsonArray("members").remove(0);
        reject.performClick();
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Request 8 keeps its seed status after the refusal.
        assertEquals("NONE", signedIn.server.table("eventRequests").get(8).get("status").getAsString());
    }

    @Test
    public void organiserInvitesAMemberWhoIsNotAttendingYet() {
        EventDetailsActivity details = openFirst(showCalendar());
        // Row 1 opens the dialog for inviting members.
        attendeeRowView(details, 1, R.id.root).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView members = dialog.getRecyclerView();
        // the members without a request: Ben and Cleo (the server leaves out Anna, who is signed in)
        SignedIn.waitFor(() -> {
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return members.getChildCount() == 2;
        });
        // Child 1 is user 3, as the target checked below shows.
        members.getChildAt(1).findViewById(R.id.action_add).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // The seed request plus the new invitation.
        SignedIn.waitFor(() -> signedIn.server.table("eventRequests").size() == 2);
        JsonObject invited = signedIn.server.table("eventRequests").values().stream().reduce((a, b) -> b).get();
        assertEquals(3, invited.get("target").getAsInt());
        // The source is the signed-in user, and the invitation starts unanswered.
        assertEquals(1, invited.get("source").getAsInt());
        assertEquals("NONE", invited.get("status").getAsString());
    }

    @Test
    public void commentsFromTheSheetShowTheEventsCommentAndPostANewOne() {
        CalendarFragment fragment = showCalendar();
        // The row's menu opens the bottom sheet, and SheetItems.tap picks the entry by its label.
        firstRow(fragment).findViewById(R.id.menu).performClick();
        SheetItems.tap(main, main.getString(R.string.action_event_comments));
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        CommentsFragment comments = (CommentsFragment) details.getSupportFragmentManager().findFragmentById(R.id.comments_container);
        RecyclerView list = comments.mRecyclerView;
        SignedIn.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // Ready when the cache refresh has finished, the presenter's load subscription is
            // disposed, and one row is shown.
            return comments.mCacheRefreshed && comments.getPresenter().subscription.isDisposed() && list.getChildCount() == 1;
        });
        assertEquals(View.VISIBLE, details.mCommentsView.getVisibility());
        // The stored comment wraps its text in HTML markup, so the shown text is trimmed before
        // comparing.
        assertEquals("Bring the figures", ((TextView) list.getChildAt(0).findViewById(R.id.comment)).getText().toString().trim());

        comments.mMessageInput.setText("Figures attached");
        comments.mSendMessageButton.performClick();
        // Waits until the server holds both comments, the adapter shows both, and the post has
        // completed.
        SignedIn.waitFor(() -> signedIn.server.table("comments").size() == 2 && comments.commentsAdapter.items.size() == 2
                && comments.getPresenter().subscription.isDisposed());
        JsonObject posted = signedIn.server.table("comments").values().stream().reduce((a, b) -> b).get();
        // The new comment targets the same event as the seeded one.
        assertEquals("events/6", posted.get("target").getAsString());
        assertEquals("Figures attached", posted.get("comment").getAsString());
    }

    @Test
    public void editedEventIsSavedOnTheServerAndShown() {
        EventDetailsActivity details = openFirst(showCalendar());
        SignedIn.waitFor(() -> details.mLoadingView.getVisibility() == View.GONE);
        shadowOf(details).clickMenuItem(R.id.action_edit);
        // The details screen starts the editor itself, so the result goes back to details, not
        // main.
        Intent started = shadowOf(details).getNextStartedActivityForResult().intent;
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, started).setup().get();
        // The editor opens prefilled with the event's current values.
        assertEquals("Room 2", edit.mLocationView.getText().toString());
        edit.mLocationView.setText("Room 3");
        edit.mReminderView.performClick();
        // "30 minutes before"
        pickRow(3);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The details screen saves the edit and then shows the updated event.
        shadowOf(details).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        SignedIn.waitFor(() -> "Room 3".equals(details.mLocationView.getText().toString()));
        JsonObject saved = signedIn.server.table("events").get(6);
        assertEquals("Room 3", saved.get("location").getAsString());
        assertEquals("Budget review", saved.get("friendlyName").getAsString());
        // Start time and name stay unchanged; only the location and the reminder are edited.
        assertEquals(TODAY_10, saved.get("startDate").getAsLong());
        // Thirty minutes before the start: TODAY_10 − 1800000.
        assertEquals(TODAY_10 - 1800000, saved.get("dateReminder").getAsLong());
    }

    @Test
    public void deletedEventIsGoneFromTheServer() {
        EventDetailsActivity details = openFirst(showCalendar());
        // Delete asks for confirmation first; its positive button is clicked next.
        shadowOf(details).clickMenuItem(R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The details screen finishes after the delete succeeds, and the row is then gone from the
        // table.
        SignedIn.waitFor(details::isFinishing);
        assertFalse(signedIn.server.table("events").containsKey(6));
    }

    @Test
    public void eventKeptOfflineOpensWithoutTheServer() throws IOException {
        CalendarFragment fragment = showCalendar();
        firstRow(fragment).findViewById(R.id.menu).performClick();
        // Reaches the sheet's option list through the layout's fixed structure: child 2 of the
        // bottom sheet, then child 1 of that child.
        ListView items = (ListView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_sheet)).getChildAt(2)).getChildAt(1);
        // "keep offline", the third option
        items.performItemClick(null, 2, 0);
        // Waits for the events fragment's dialog to be cleared, after which the keep-offline
        // action is complete.
        SignedIn.waitFor(() -> events(fragment).dialog == null);
        // From here on, the server refuses connections, so details can only come from the kept
        // copy.
        signedIn.server.web.shutdown();

        EventDetailsActivity details = openFirst(fragment);
        assertEquals("Room 2", details.mLocationView.getText().toString());
        assertEquals("FREQ=WEEKLY;BYDAY=MO", details.mRecurrenceView.getText().toString());
        assertEquals("Budget review", details.mNameView.getText().toString());
        // the offline copy opens in the editor too
        shadowOf(details).clickMenuItem(R.id.action_edit);
        // The editor receives the offline event under the extra_event key, wrapped with Parceler.
        Event editing = Parcels.unwrap(shadowOf(details).getNextStartedActivityForResult().intent.getParcelableExtra("extra_event"));
        assertEquals("Room 2", editing.getLocation());
    }
}
