/*
 * Shows a month calendar for one group, marks days that have events with a dot, and lists the
 * selected day's events in a child EventsFragment. onGroupLoaded clears both caches and asks the
 * presenter for the month on screen. setData then stores the items and expands them into a day map
 * that goes to a DayMapConsumer, and showDayMarkers merges such maps into the dot decorator. While
 * mCacheRefreshed is false, setData also triggers one forced reload. New events come back from
 * EditEventActivity through onActivityResult and are posted to the server.
 */
package com.dalvivel.android.component.calendar;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.events.EventsAdapter;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.component.events.edit.EditEventActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.EventDTO;
import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.Group;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.rabbitsoft.s2bonline.R;

import app.ui.util.AvatarUrls;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import app.session.AnalyticsLogger;
import app.presenter.calendar.CalendarEventsListener;
import app.presenter.calendar.CalendarPresenter;
import app.presenter.calendar.CalendarScopeProvider;
import app.presenter.calendar.CalendarView;
import app.presenter.calendar.DayMapConsumer;
import app.presenter.calendar.DayRangeSource;
import app.presenter.calendar.DecoratedDaysCollector;
import app.presenter.calendar.ErrorConsumer;
import app.presenter.calendar.EventAcceptAction;
import app.presenter.calendar.EventConsumer;
import app.ui.mvp.GroupLceFragment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import icepick.State;

import org.parceler.Parcels;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Displays calendar with events and provides ability to add new events
 */
@FragmentWithArgs
public class CalendarFragment extends GroupLceFragment<List<EventsAdapter.EventItem>, CalendarView, CalendarPresenter> implements CalendarView, OnDateSelectedListener {

    public static final String TAG = CalendarFragment.class.getName();

    /**
     * Group whose calendar is shown. It arrives as a fragment argument, is kept across recreation
     * in saved state, and is overwritten by onGroupLoaded.
     */
    @Arg
    @State
    public int mGroupId;

    @BindView(R.id.calendar) public MaterialCalendarView mCalendar;

    @BindColor(R.color.colorAccent)
    public int mColorAccent;
    @BindDimen(R.dimen.calendar_dot_span_radius) public int mCalendarSpanRadius;

    /**
     * Days that have at least one event. The dot decorator only checks whether a day maps to a
     * non-null value. The map is filled by showDayMarkers and emptied on a group change.
     */
    public final Map<CalendarDay, Boolean> eventDates = new HashMap<>();

    /**
     * Current items, replaced in full by setData and returned by both getEvents and getData.
     */
    public final List<EventsAdapter.EventItem> events = new LinkedList<>();

    /**
     * Set on the first setData so the forced refresh runs only once. It is saved in state, so a
     * recreated fragment does not repeat the refresh.
     */
    @State public boolean mCacheRefreshed;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_calendar;
    }

    @Override
    public CalendarPresenter createPresenter() {
        // The presenter gets an API service built from the application's Retrofit instance. Its
        // scope field is set to the application cache before the presenter is returned.
        CalendarPresenter presenter = new CalendarPresenter(DalvivelApplication.getRetrofit(getActivity()).create(DalvivelApiService.class));
        presenter.scope = DalvivelApplication.getCache(getActivity());
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Day taps go to onDateSelected, and month changes go to a CalendarScopeProvider that
        // wraps this fragment.
        mCalendar.setOnDateChangedListener(this);
        mCalendar.setOnMonthChangedListener(new CalendarScopeProvider(this));
        // Highlights today's cell with a background drawable. today is captured once, when the
        // decorator is created.
        mCalendar.addDecorator(new DayViewDecorator() {

            public final CalendarDay today = CalendarDay.today();

            @Override
            public void decorate(DayViewFacade view) {
                Drawable drawable = getResources().getDrawable(R.drawable.calendar_current_date, null);
                if (drawable != null) {
                    view.setBackgroundDrawable(drawable);
                }
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return day.equals(this.today);
            }
        });
        // Puts a dot under each day present in eventDates, using the radius and accent colour
        // bound from resources.
        mCalendar.addDecorator(new DayViewDecorator() {

            public final DotSpan dotSpan = new DotSpan(mCalendarSpanRadius, mColorAccent);

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(this.dotSpan);
            }

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // eventDates is re-checked here only after invalidateDecorators runs, so any
                // change to the map must be followed by that call.
                return eventDates.get(day) != null;
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results without an Intent are ignored.
        if (data == null) {
            return;
        }

        // Request code 0 is the one showAddEvent uses to start EditEventActivity.
        if (requestCode == 0) {

            // The edited event comes back as a Parcels-wrapped parcelable under result_note_data.
            Event event = Parcels.unwrap(
                data.getParcelableExtra("result_note_data")
            );

            // send the new event to the server
            int groupId = mGroupId;

            // Maps the Event fields into an EventDTO and posts it for this group. The request and
            // the EventAcceptAction side effect run on the io scheduler. EventConsumer receives
            // the created Event on the main thread, or ErrorConsumer receives the error there.
            presenter.apiService.createGroupCalendarEvent(groupId, new EventDTO.Builder()
                        .location(event.getLocation())
                        .friendlyName(event.getFriendlyName())
                        .description(event.getDescription())
                        .allDay(event.isAllDay())
                        .startDate(event.getStartDate())
                        .endDate(event.getEndDate())
                        .recurrence(event.getRecurrenceRule())
                        .timeZone(event.getTimeZoneId())
                        .build())
                .map(Event::new)
                .subscribeOn(Schedulers.io())
                .doOnNext(new EventAcceptAction(presenter, groupId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer(presenter), new ErrorConsumer(presenter));
        }
    }

    /**
     * Passes the selected day as epoch millis, or today when no date is selected yet.
     */
    @OnClick(R.id.add_event)
    public void showAddEvent() {

        CalendarDay selectedDate = mCalendar.getSelectedDate();
        if (selectedDate == null) {
            selectedDate = CalendarDay.today();
        }
        long selectedDateMillis = selectedDate
            .getDate()
            .getTime();

        Intent intent = new Intent(getActivity(), EditEventActivity.class);
        intent.putExtra("extra_initial_date", selectedDateMillis);
        // Request code 0 ties the result back to the matching branch in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onGroupLoaded(Group group) {
        // Both caches are cleared before loading so that dots and items from the previous group do
        // not remain.
        mGroupId = group.getId();
        events.clear();
        eventDates.clear();
        // This is a non-forced load. setData follows it with one forced reload while
        // mCacheRefreshed is false.
        loadData(false);
    }

    /**
     * pullToRefresh is passed for both of the presenter's flags: false on the first load after a
     * group change, true for the forced refresh.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

        // Uses the month the calendar is currently showing, which need not contain the selected
        // day.
        presenter.loadMonthEvents(
            mGroupId,
            mCalendar.getCurrentDate(),
            pullToRefresh,
            pullToRefresh
        );
    }

    @Override
    public List<EventsAdapter.EventItem> getEvents() {
        return events;
    }

    @Override
    public void showEvents(Collection<EventsAdapter.EventItem> events) {
        // Acts only when the visible child fragment is an EventsFragment; otherwise nothing is
        // shown or changed.
        Fragment fragment = AvatarUrls.getVisibleFragment(getChildFragmentManager());
        if (fragment instanceof EventsFragment) {
            EventsFragment eventsFragment = (EventsFragment) fragment;
            EventsAdapter adapter = eventsFragment.adapter;
            // The adapter's items are replaced in place and the whole list is redrawn.
            adapter.items.clear();
            adapter.items.addAll(events);
            adapter.notifyDataSetChanged();
            boolean empty = events.isEmpty();
            View emptyContentLayout = eventsFragment.mEmptyContentLayout;
            // Cross-fades over 200 ms. An empty collection fades the list out and the empty layout
            // in, and any other collection does the reverse. The fade is skipped when the empty
            // layout is not bound.
            if (emptyContentLayout != null) {
                if (empty) {
                    eventsFragment.mEventList.animate().setDuration(200L).alpha(0.0F);
                    eventsFragment.mEmptyContentLayout.animate().setDuration(200L).alpha(1.0F).start();
                } else {
                    emptyContentLayout.animate().setDuration(200L).alpha(0.0F);
                    eventsFragment.mEventList.animate().setDuration(200L).alpha(1.0F);
                }
            }
            // Item callbacks are pointed back at this fragment each time events are shown.
            eventsFragment.callback = new CalendarEventsListener(this);
        }
    }

    @Override
    public void showEvent(Event event) {
        AnalyticsLogger.logEventEvent(getActivity(), event, "create");
    }

    @Override
    public void setData(List<EventsAdapter.EventItem> data) {

        // The items are copied first so that getEvents and getData already return the new list
        // while the markers are being built.
        this.events.clear();
        this.events.addAll(data);

        // DayRangeSource expands each item into its days, and DecoratedDaysCollector folds them
        // into one HashMap that DayMapConsumer receives. Items are emitted on the computation
        // scheduler, but observeOn moves the expansion and collecting to the main thread.
        Observable
            .fromIterable(data)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(DayRangeSource::new)
            .collect(HashMap::new, DecoratedDaysCollector.INSTANCE)
            .subscribe(new DayMapConsumer(presenter));

        // Selects today when nothing is selected, so loadDayEvents always gets a date.
        if (mCalendar.getSelectedDate() == null) {
            mCalendar.setSelectedDate(Calendar.getInstance());
        }
        presenter.loadDayEvents(
            mCalendar.getSelectedDate()
        );

        // The flag is set before loadData(true), so the setData that the forced load leads to does
        // not trigger yet another reload.
        if (!mCacheRefreshed) {
            mCacheRefreshed = true;
            loadData(true);
        }
    }

    @Override
    public List<EventsAdapter.EventItem> getData() {
        return events;
    }

    /**
     * Shows the chosen day's events below the month.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The selected flag is not checked, so every callback reloads the given date.
        presenter.loadDayEvents(date);
    }

    @Override
    public void showDayMarkers(Map<CalendarDay, Boolean> dateSet) {
        // Adds to the existing markers rather than replacing them, so marks build up across months
        // until the next group change clears them.
        eventDates.putAll(dateSet);
        mCalendar.invalidateDecorators();
    }
}
