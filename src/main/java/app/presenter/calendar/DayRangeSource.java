/*
 * Emits each calendar day an item covers, one CalendarDay at a time, then completes: every day
 * from start to end for an event, or only the due day for a task.
 */
package app.presenter.calendar;

import com.dalvivel.android.component.events.EventsAdapter.EventItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;

public final class DayRangeSource implements io.reactivex.ObservableSource {
    public final EventItem item;

    public DayRangeSource(EventItem item) {
        this.item = item;
    }

    @Override
    public final void subscribe(io.reactivex.Observer emitter) {
        EventItem i = item;
        CalendarDay start;
        CalendarDay end;

        if (i.event != null) {
            start = CalendarDay.from(new java.util.Date(i.event.getStartDate()));
            end = CalendarDay.from(new java.util.Date(i.event.getEndDate()));
        } else {
            // Any item without an event is treated as a task, so its task must be set.
            start =  CalendarDay.from(new java.util.Date(i.task.getDueDate()));
            end = start;
        }

        Calendar c = Calendar.getInstance();
        // Only the year, month and day are set; the time of day stays as it is now.
        c.set(start.getYear(), start.getMonth(), start.getDay());

        // The do-while always emits the start day first; e.g. an event from the 3rd to the 5th
        // emits the 3rd, 4th and 5th, then stops when the 6th is out of range.
        do {
            CalendarDay current =  CalendarDay.from(c);
            emitter.onNext(current);
            c.add(Calendar.DATE, 1);
        } while (CalendarDay.from(c).isInRange(start, end));

        emitter.onComplete();
    }
}
