/*
 * Loads calendar items for a group. A month load fetches events and tasks over a three-month
 * window, merges them into one list of EventItem, can pass the list through a reactive cache, and
 * hands it to the base presenter. A day load takes the list the view already holds and filters it
 * down to one day.
 */
package app.presenter.calendar;

import app.presenter.BasePresenter;
import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.reactivecache2.ProviderGroup;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

public class CalendarPresenter extends BasePresenter<CalendarView, List<EventItem>> {

    public CalendarPresenter(DalvivelApiService dalvivelApiService) {
        super(dalvivelApiService);
    }

    /**
     * Filters the view's current events on a background scheduler and delivers the result on the
     * main thread.
     */
    public void loadDayEvents(CalendarDay day) {
        // This needs an attached view, because its current events are read directly and not
        // fetched again.
        Single<List<EventItem>> observable =
                Observable.fromIterable(((CalendarView)getView()).getEvents())
                        .subscribeOn(Schedulers.computation())
                        .filter(new DayFilter(day))
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new EventListConsumer(this));
    }

    public void loadMonthEvents(int groupId, CalendarDay day, boolean forceLoad, boolean cacheOnly) {
        Calendar time = java.util.Calendar.getInstance();
        // The day is set to 1 and the time to midnight; milliseconds are not reset.
        time.set(day.getYear(), day.getMonth(), 1, 0, 0, 0);

        // The window runs from the month before to the month after: for any day in March, start is
        // 1 February at 00:00 and end is 1 April at 00:00.
        time.add(Calendar.MONTH, -1);
        // Both bounds are formatted in the device's default time zone without milliseconds; the
        // start string is also part of the cache key.
        String start = ISO8601Utils.format(time.getTime(), false, java.util.TimeZone.getDefault());
        time.add(Calendar.MONTH, 2);
        String end = ISO8601Utils.format(time.getTime(), false, java.util.TimeZone.getDefault());

        ProviderGroup loadTasksAndEventsTrace = null;

        if (scope != null) {
            loadTasksAndEventsTrace = scope.providerGroup().withKey("events_tasks");
        }

        // zip pairs the events response with the tasks response, and singleOrError expects exactly
        // one combined result.
        Single<List<EventItem>> observable =
                Observable.zip(apiService.getGroupCalendarEvents(groupId, start, end),
                        apiService.getGroupTasks(groupId, false, start, end),
                        EventTaskCombiner.INSTANCE)
                        .singleOrError();


        if (loadTasksAndEventsTrace != null) {
            SingleTransformer<List<EventItem>, List<EventItem>> t;

            if (cacheOnly) {
                // The key is the start string, then "@", then the group id, so each window and
                // group pair is cached apart; cacheOnly true selects replace, false selects
                // readWithLoader.
                t = loadTasksAndEventsTrace.replace(start+"@"+groupId);
            } else {
                t = loadTasksAndEventsTrace.readWithLoader(start+"@"+groupId);
            }

            observable = observable.compose(t);
        }

        // The final false marks this as a non-pagination load.
        subscribe(observable.toObservable(), forceLoad, false);
    }
}
