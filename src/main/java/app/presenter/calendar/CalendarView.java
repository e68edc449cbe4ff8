/*
 * View contract for the calendar screen. Beyond the load, content and error callbacks it shows an
 * event list, a single event and per-day markers, and it exposes its current items so the
 * presenter can filter them by day.
 */
package app.presenter.calendar;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.dalvivel.android.model.Event;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface CalendarView extends MvpLceView<List<EventItem>> {

    void showEvents(Collection<EventItem> events);

    void showEvent(Event event);

    void showDayMarkers(Map<CalendarDay, Boolean> datesMap);

    List<EventItem> getEvents();
}
