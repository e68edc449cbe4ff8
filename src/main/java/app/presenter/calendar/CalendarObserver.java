/*
 * Observer for a Completable calendar action; it touches the view only while one is attached, and
 * otherwise does nothing.
 */
package app.presenter.calendar;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Calls loadData(true) on the view on both completion and error.
 */
public class CalendarObserver extends DisposableCompletableObserver {
    public final CalendarPresenter presenter;

    public CalendarObserver(CalendarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        if (presenter.isViewAttached()) {
            presenter.getView().loadData(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.isViewAttached()) {
            // On failure the error is shown first and the data is reloaded after it.
            presenter.getView().showError(e, true);
            presenter.getView().loadData(true);
        }
    }
}
