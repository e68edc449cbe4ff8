/*
 * Predicate that keeps calendar items falling on one day: an event matches when the day lies in
 * its start-to-end range, and a task matches when its due day is that day.
 */
package app.presenter.calendar;

import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarUtils;

import io.reactivex.functions.Predicate;

import java.util.Calendar;

public final class DayFilter implements Predicate<EventItem> {
    public final CalendarDay day;

    public DayFilter(CalendarDay day) {
        this.day = day;
    }

    @Override
    public final boolean test(EventItem item) {
        boolean result = false;
        // The event is checked first; an item with neither an event nor a task is rejected.
        if (item.event != null) {
            // The millisecond timestamps become whole days, so an event from the 3rd to the 4th
            // matches both days.
            result = day.isInRange(CalendarDay.from(new java.util.Date(item.event.getStartDate())), CalendarDay.from(new java.util.Date(item.event.getEndDate())));
        } else if (item.task != null) {
            java.util.Date date = day.getDate();
            java.util.Calendar nextDay = java.util.Calendar.getInstance();
            // With no date, the calendar keeps the current time.
            if (date != null) {
                nextDay.setTime(date);
            }

            CalendarUtils.copyDateTo(nextDay, nextDay);
            nextDay.add(Calendar.DATE, 1);
            // Tasks match when the due day is on or after the given day and before the next day.
            CalendarDay due = CalendarDay.from(new java.util.Date(item.task.getDueDate()));
            // For the 10th, nextDay is the 11th: a task due the 10th passes, while one due the
            // 11th is in range but fails isBefore.
            result = due.isInRange(CalendarDay.from(day.getDate()), CalendarDay.from(nextDay))
                    && due.isBefore(CalendarDay.from(nextDay));
        }
        return result;
    }
}
