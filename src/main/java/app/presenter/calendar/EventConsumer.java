/*
 * Consumer for one loaded event; when no view is attached, both view calls are skipped.
 */
package app.presenter.calendar;

import com.dalvivel.android.model.Event;

/**
 * Shows one loaded event and then calls loadData(true) on the view.
 */
public final class EventConsumer implements io.reactivex.functions.Consumer {
    public final CalendarPresenter presenter;

    public EventConsumer(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        CalendarPresenter p = presenter;
        Event f = (Event) event;
        if (p.isViewAttached()) {
            ((CalendarView) p.getView()).showEvent(f);
            ((CalendarView) p.getView()).loadData(true);
        }
    }
}
