/*
 * Final callback of loadDayEvents: it receives the filtered day list together with a throwable, as
 * a Single's subscribe callback does, and passes the list to showEvents while a view is attached.
 */
package app.presenter.calendar;

import com.dalvivel.android.component.events.EventsAdapter.EventItem;

public final class EventListConsumer implements io.reactivex.functions.BiConsumer {
    public final CalendarPresenter presenter;

    public EventListConsumer(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object list, Object error) {
        CalendarPresenter owner = presenter;
        java.util.List<EventItem> events = (java.util.List<EventItem>) list;
        Throwable e = (Throwable) error;
        if (owner.isViewAttached()) {
            ((CalendarView) owner.getView()).showEvents(events);
        }
    }
}
