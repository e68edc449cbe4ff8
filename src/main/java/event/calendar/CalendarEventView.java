package event.calendar;

import com.dalvivel.android.model.Event;

/**
 * View for a single calendar event.
 */
public interface CalendarEventView extends f.i.a.c.g.d_2<Event> {
    void showEvent(Event data);
}
