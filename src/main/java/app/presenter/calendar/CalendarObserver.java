package app.presenter.calendar;

/**
 * Calls T0(true) on the view on both completion and error.
 */
public class CalendarObserver extends i.b.l0.c_2 {
    public final CalendarPresenter presenter;

    public CalendarObserver(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        if (presenter.d()) {
            presenter.c().T0(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.d()) {
            presenter.c().t(e, true);
            presenter.c().T0(true);
        }
    }
}
