package app.presenter.calendar;

import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

/**
 * Keeps items that fall on the given day.
 */
public final class DayFilter implements i.b.j0.j.a_2.a_3 {
    public final CalendarDay day;

    public DayFilter(CalendarDay day) {
        this.day = day;
    }

    @Override
    public final boolean a(Object item) {
        CalendarDay d = day;
        EventItem i = (EventItem) item;
        boolean result = false;
        // Events match when the day lies between their start and end days.
        if (i.event != null) {
            result = d.h(CalendarDay.c(new java.util.Date(i.event.getStartDate())), CalendarDay.c(new java.util.Date(i.event.getEndDate())));
        } else if (i.task != null) {
            java.util.Date date = d.e();
            java.util.Calendar c = java.util.Calendar.getInstance();
            if (date != null) {
                c.setTime(date);
            }

            // The calendar is normalised before one day is added, giving the upper bound for the
            // due-date check.
            f.j.a.a.d.a_2.a(c, c);
            c.add(Calendar.DATE, 1);
            // Tasks match when the due day lies between the given day and the next day.
            result = CalendarDay.c(new java.util.Date(i.task.getDueDate()))
                    .h(CalendarDay.c(d.e()), CalendarDay.b(c));
        }
        return result;
    }
}
