package app.presenter.calendar;

import app.presenter.BasePresenter;
import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.reactivecache2.ProviderGroup;
import i.b.a0;
import i.b.d0;
import i.b.r;

import java.util.Calendar;
import java.util.List;

/**
 * Loads calendar events and tasks for a group and filters them by day.
 */
public class CalendarPresenter extends BasePresenter<CalendarView, List<EventItem>> {

    public CalendarPresenter(DalvivelApiService dalvivelApiService) {
        super(dalvivelApiService);
    }

    /**
     * Filters the view's current events on a background scheduler and delivers the result on the
     * k() scheduler.
     */
    public void loadDayEvents(CalendarDay day) {
        a0<List<EventItem>> observable =
                r.fromIterable(((CalendarView)c()).getEvents())
                        .subscribeOn(i.b.p0.a_2.a)
                        .filter(new DayFilter(day))
                        .toList()
                        .k(i.b.e0.a.a_2.a());

        observable.b(new i.b.j0.d.d_2<List<EventItem>>(new EventListConsumer(this)));
    }

    public void loadMonthEvents(int groupId, CalendarDay day, boolean forceLoad, boolean cacheOnly) {
        Calendar time = java.util.Calendar.getInstance();
        // Starts from the first of the selected month so the window edges land on month
        // boundaries.
        time.set(day.m, day.n, 1, 0, 0, 0);

        // The window spans from one month before to one month after the selected month, e.g.
        // selecting March gives February 1 to April 1.
        time.add(Calendar.MONTH, -1);
        String start = f.h.c.v.y.d.a_2.b(time.getTime(), false, java.util.TimeZone.getDefault());
        time.add(Calendar.MONTH, 2);
        String end = f.h.c.v.y.d.a_2.b(time.getTime(), false, java.util.TimeZone.getDefault());

        ProviderGroup loadTasksAndEventsTrace = null;

        if (scope != null) {
            loadTasksAndEventsTrace = scope.providerGroup().withKey("events_tasks");
        }

        // zip waits for both responses; if either fails, the combined load fails.
        a0<List<EventItem>> observable =
                r.zip(apiService.getGroupCalendarEvents(groupId, start, end),
                        apiService.getGroupTasks(groupId, false, start, end),
                        EventTaskCombiner.INSTANCE)
                        .singleOrError();


        if (loadTasksAndEventsTrace != null) {
            d0<List<EventItem>, List<EventItem>> t;

            if (cacheOnly) {
                // The cache key combines window start and group id so windows and groups do not
                // collide.
                t = loadTasksAndEventsTrace.replace(start+"@"+groupId);
            } else {
                t = loadTasksAndEventsTrace.readWithLoader(start+"@"+groupId);
            }

            observable = observable.e(t);
        }

        // A month load is never a next-page load.
        subscribe(observable.q(), forceLoad, false);
    }
}
