package app.presenter.calendar;

/**
 * Passes a failure to the view's error display.
 */
public final class ErrorConsumer implements i.b.i0.f_2 {
    public final CalendarPresenter presenter;

    public ErrorConsumer(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Object error) {
        CalendarPresenter p = presenter;
        Throwable f = (Throwable) error;
        if (p.d()) {
            ((CalendarView) p.c()).t(f, true);
        }
    }
}
