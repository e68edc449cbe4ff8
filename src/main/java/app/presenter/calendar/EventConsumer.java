package app.presenter.calendar;

import com.dalvivel.android.model.Event;

/**
 * Shows one loaded event and then calls T0(true) on the view.
 */
public final class EventConsumer implements i.b.i0.f_2 {
    public final CalendarPresenter presenter;

    public EventConsumer(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Object event) {
        CalendarPresenter p = presenter;
        Event f = (Event) event;
        if (p.d()) {
            ((CalendarView) p.c()).showEvent(f);
            ((CalendarView) p.c()).T0(true);
        }
    }
}
