/*
 * Shows one calendar event across three tabs, switching which of three containers is visible
 * rather than swapping fragments. The event arrives as a parcel and is shown at once, then loaded
 * again through CalendarEventPresenter. The presenter reports back through the CalendarEventView
 * callbacks showLoading, setData and showError. The attendees and comments fragments are added
 * only on a first start. An edit goes through EditEventActivity for a result, is saved to the
 * server, and is shown as the server returns it; deleting asks for confirmation, calls the server
 * and finishes.
 */
package com.dalvivel.android.component.events.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.component.events.edit.EditEventActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.EventDTO;
import com.dalvivel.android.model.Event;
import com.google.android.material.tabs.TabLayout;
import com.rabbitsoft.s2bonline.R;

import app.comments.CommentsFragmentBuilder;
import app.ui.base.ToolbarActivity;

import event.calendar.CalendarEventPresenter;
import event.calendar.CalendarEventView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

import java.util.Formatter;
import java.util.Locale;

/**
 * Shows the event given as "extra_event": its time, place, recurrence and reminder on the first
 * tab, its attendees on the second, its comments on the third. The event is loaded again, from the offline copy when there is
 * one; it can be edited and deleted from the menu.
 */
public class EventDetailsActivity extends ToolbarActivity implements CalendarEventView {

    public static final int DEFAULT_TAB_INDEX = 0;

    public Event mEvent;
    public CalendarEventPresenter presenter;

    public TabLayout mTabs;
    public View mLoadingView;
    public TextView mErrorView;
    public View mDetailsView;
    public View mAttendeesView;
    public View mCommentsView;
    public TextView mNameView;
    public TextView mTimeView;
    public TextView mLocationView;
    public TextView mRecurrenceView;
    public TextView mReminderView;
    public TextView mAttendeesCountView;
    public TextView mDescriptionView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_event_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent must carry the event; without it mEvent is null, and the getGroupId calls
        // below throw.
        mEvent = Parcels.unwrap(getIntent().getParcelableExtra("extra_event"));
        super.onCreate(savedInstanceState);
        setBackNavigationEnabled(true);
        mTabs = findViewById(R.id.tabs);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mDetailsView = findViewById(R.id.event_details);
        mAttendeesView = findViewById(R.id.attendees_container);
        mCommentsView = findViewById(R.id.comments_container);
        mNameView = findViewById(R.id.event_name);
        mTimeView = findViewById(R.id.event_time);
        mLocationView = findViewById(R.id.event_location);
        mRecurrenceView = findViewById(R.id.event_recurrence);
        mReminderView = findViewById(R.id.event_reminder);
        mAttendeesCountView = findViewById(R.id.event_attendees);
        mDescriptionView = findViewById(R.id.event_description);

        // The presenter gets the API service and the application cache, and it is attached before
        // loadData so that its callbacks reach this view.
        presenter = new CalendarEventPresenter(DalvivelApplication.getRetrofit(this).create(DalvivelApiService.class));
        presenter.scope = DalvivelApplication.getCache(this);
        presenter.attachView(this);

        // Only on a first start; after recreation the fragment manager restores the fragments that
        // were already added.
        if (savedInstanceState == null) {
            // The ids go in as the fragment's arguments, which FragmentArgs injects.
            Bundle arguments = new Bundle();
            arguments.putInt("groupId", mEvent.getGroupId());
            arguments.putInt("eventId", mEvent.getId());
            EventAttendeesFragment attendees = new EventAttendeesFragment();
            attendees.setArguments(arguments);
            // the event's comments, as CommentsActivity builds them for extra_event_id
            CommentsFragmentBuilder comments = new CommentsFragmentBuilder(mEvent.getGroupId(), 1).setTargetId(mEvent.getId());
            // Both fragments are added in one transaction. showTab then shows or hides them
            // through their containers.
            getSupportFragmentManager().beginTransaction().add(R.id.attendees_container, attendees)
                    .add(R.id.comments_container, comments.build()).commit();
        }
        mTabs.addTab(mTabs.newTab().setText(R.string.tab_event_details));
        mTabs.addTab(mTabs.newTab().setText(R.string.tab_event_attendees));
        mTabs.addTab(mTabs.newTab().setText(R.string.action_comments));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A requested tab past the end is capped at the last one. Example: extra 5 with three tabs
        // gives min(5, 2) = 2, the comments tab.
        int tab = Math.min(getIntent().getIntExtra("extra_initial_tab", DEFAULT_TAB_INDEX), mTabs.getTabCount() - 1);
        mTabs.selectTab(mTabs.getTabAt(tab));
        // Selecting the already selected first tab fires only onTabReselected, which does nothing,
        // so the containers are set here explicitly.
        showTab(tab);
        // The passed-in event is shown right away; loadData(false) then fetches it again, with the
        // full loading view visible meanwhile.
        showEvent(mEvent);
        loadData(false);
    }

    @Override
    public void onDestroy() {
        // Detaches the view so the presenter no longer calls back into this activity once it is
        // destroyed.
        presenter.detachView(false);
        super.onDestroy();
    }

    /**
     * Position 0 shows the details, 1 the attendees and 2 the comments; any other value hides all
     * three.
     */
    public void showTab(int position) {
        mDetailsView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mAttendeesView.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        mCommentsView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            Intent intent = new Intent(this, EditEventActivity.class);
            // The event may be the offline copy, a Realm proxy: it is wrapped as an Event.
            intent.putExtra("extra_event", Parcels.wrap(Event.class, mEvent));
            // Request code 1 is the one onActivityResult acts on.
            startActivityForResult(intent, 1);
            return true;
        }
        if (item.getItemId() == R.id.action_delete) {
            new MaterialDialog.Builder(this)
                    .title(mEvent.getFriendlyName())
                    .content(R.string.event_delete_prompt)
                    .positiveText(R.string.action_delete)
                    .negativeText(android.R.string.cancel)
                    .onPositive((dialog, which) -> presenter.apiService.deleteGroupCalendarEvent(mEvent.getGroupId(), mEvent.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::finish, error -> showError(error, true)))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the edited event on the server and shows what the server keeps.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, and any edit that returned no data.
        if (requestCode != 1 || data == null) {
            return;
        }
        // The edited copy comes back under result_note_data. Its fields are copied into an
        // EventDTO and sent for the original group and id; the server's reply is mapped to an
        // Event and shown through setData.
        Event edited = Parcels.unwrap(data.getParcelableExtra("result_note_data"));
        presenter.apiService.saveGroupCalendarEvent(mEvent.getGroupId(), mEvent.getId(), new EventDTO.Builder()
                        .id(edited.getId())
                        .friendlyName(edited.getFriendlyName())
                        .location(edited.getLocation())
                        .description(edited.getDescription())
                        .allDay(edited.isAllDay())
                        .startDate(edited.getStartDate())
                        .endDate(edited.getEndDate())
                        .dateReminder(edited.getDateReminder())
                        .recurrence(edited.getRecurrenceRule())
                        .timeZone(edited.getTimeZoneId())
                        .build())
                .map(Event::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, error -> showError(error, true));
    }

    @Override
    public void showEvent(Event event) {
        setTitle(event.getFriendlyName());
        mNameView.setText(event.getFriendlyName());
        // The time is left out for all-day events. Example: an all-day event shows only weekday
        // and date, while a timed one also shows its hours, followed by its time zone id in
        // brackets.
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY
                | (event.isAllDay() ? 0 : DateUtils.FORMAT_SHOW_TIME);
        // A timed event's range is formatted in the event's own time zone; an all-day range passes
        // null for the zone.
        mTimeView.setText(DateUtils.formatDateRange(this, new Formatter(new StringBuilder(), Locale.getDefault()),
                event.getStartDate(), event.getEndDate(), flags, event.isAllDay() ? null : event.getTimeZone().getID()).toString()
                + (event.isAllDay() ? "" : " (" + event.getTimeZone().getID() + ")"));
        mLocationView.setText(event.getLocation());
        mRecurrenceView.setText(TextUtils.isEmpty(event.getRecurrenceRule())
                ? getString(R.string.event_no_recurrence) : event.getRecurrenceRule());
        // A null reminder shows the no-reminder text instead of a date and time.
        mReminderView.setText(event.getDateReminder() == null ? getString(R.string.event_no_reminder)
                : DateUtils.formatDateTime(this, event.getDateReminder(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        // The attendee count selects the plural form and is also filled into it as the number
        // shown.
        mAttendeesCountView.setText(getResources().getQuantityString(R.plurals.event_attendees, event.getAttendees(), event.getAttendees()));
        mDescriptionView.setText(event.getDescription());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Always requests the current mEvent's group and id, so the same event is reloaded even
        // after setData has replaced mEvent.
        presenter.loadEvent(pullToRefresh, mEvent.getGroupId(), mEvent.getId());
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        mErrorView.setVisibility(View.GONE);
        // A pull-to-refresh keeps the content visible instead of covering it with the full loading
        // view.
        mLoadingView.setVisibility(pullToRefresh ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        mLoadingView.setVisibility(View.GONE);
        // Every error shows the same generic message; the Throwable itself is not displayed.
        mErrorView.setText(getString(R.string.error_message_generic));
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(Event data) {
        // Replaces mEvent, so later edits and deletions start from the newest copy.
        mEvent = data;
        showEvent(data);
        showContent();
    }
}
