/*
 * Success hook for a loaded Event: it shows the event through showEvent when a view is attached
 * and does nothing otherwise. The argument must be an Event.
 */
package event.calendar;

import com.dalvivel.android.model.Event;

import io.reactivex.functions.Consumer;

public final class EventLoadedConsumer implements Consumer {
    public final CalendarEventPresenter presenter;

    public EventLoadedConsumer(CalendarEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        if (presenter.isViewAttached()) {
            // first show what's been loaded
            presenter.getView().showEvent((Event) o);
        }
    }
}
