package app.presenter.calendar;

import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarUtils;

import io.reactivex.functions.Predicate;

import java.util.Calendar;

/**
 * Keeps items that fall on the given day.
 */
public final class DayFilter implements Predicate {
    public final CalendarDay day;

    public DayFilter(CalendarDay day) {
        this.day = day;
    }

    @Override
    public final boolean test(Object item) {
        CalendarDay d = day;
        EventItem i = (EventItem) item;
        boolean result = false;
        // Events match when the day lies between their start and end days.
        if (i.event != null) {
            result = d.isInRange(CalendarDay.from(new java.util.Date(i.event.getStartDate())), CalendarDay.from(new java.util.Date(i.event.getEndDate())));
        } else if (i.task != null) {
            java.util.Date date = d.getDate();
            java.util.Calendar c = java.util.Calendar.getInstance();
            if (date != null) {
                c.setTime(date);
            }

            // The calendar is normalised before one day is added, giving the upper bound for the
            // due-date check.
            CalendarUtils.copyDateTo(c, c);
            c.add(Calendar.DATE, 1);
            // Tasks match when the due day is on or after the given day and before the next day.
            CalendarDay due = CalendarDay.from(new java.util.Date(i.task.getDueDate()));
            result = due.isInRange(CalendarDay.from(d.getDate()), CalendarDay.from(c))
                    && due.isBefore(CalendarDay.from(c));
        }
        return result;
    }
}
