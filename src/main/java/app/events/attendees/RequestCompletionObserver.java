package app.events.attendees;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Like ErrorObserver but passes false to loadData on both success and error.
 */
public class RequestCompletionObserver extends DisposableCompletableObserver {
    public final EventRequestPresenter view;

    public RequestCompletionObserver(EventRequestPresenter view) {
        this.view = view;
    }


    @Override
    public void onComplete() {
        if (view.isViewAttached()) {
            view.getView().loadData(false); // request is complete
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view.isViewAttached()) {
            view.getView().showError(e, true);
            view.getView().loadData(false);
        }
    }
}
