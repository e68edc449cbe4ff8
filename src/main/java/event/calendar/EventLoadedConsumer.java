package event.calendar;

import com.dalvivel.android.model.Event;

import i.b.i0.f_2;

/**
 * Shows each loaded event on the attached view.
 */
public final class EventLoadedConsumer implements f_2 {
    public final CalendarEventPresenter presenter;

    public EventLoadedConsumer(CalendarEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d(Object o) {
        if (presenter.d()) {
            // first show what's been loaded
            presenter.c().showEvent((Event) o);
        }
    }
}
