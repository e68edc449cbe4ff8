package app.events.attendees;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Completion-style observer that ignores success and, on error, reports it and calls loadData(true).
 */
public class ErrorObserver extends DisposableCompletableObserver {
    public final EventRequestPresenter view;

    public ErrorObserver(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (view.isViewAttached()) {
            view.getView().showError(e, true);
            view.getView().loadData(true);
        }
    }
}
