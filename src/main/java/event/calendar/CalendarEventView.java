/*
 * LCE view of one Event, plus showEvent to display an event.
 */
package event.calendar;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import com.dalvivel.android.model.Event;

public interface CalendarEventView extends MvpLceView<Event> {
    void showEvent(Event data);
}
