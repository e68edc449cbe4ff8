/*
 * Error handler for calendar streams that passes the throwable to showError, with true as the
 * second argument, only while a view is attached.
 */
package app.presenter.calendar;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final CalendarPresenter presenter;

    public ErrorConsumer(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        CalendarPresenter p = presenter;
        Throwable f = (Throwable) error;
        if (p.isViewAttached()) {
            ((CalendarView) p.getView()).showError(f, true);
        }
    }
}
