package app.events.attendees;

import io.reactivex.functions.Consumer;

/**
 * Error handler for request loading: clears the loading state and reports the error.
 */
public final class RequestErrorConsumer implements Consumer {
    public final EventRequestPresenter view;

    public RequestErrorConsumer(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void accept(Object o) {
        // The view may already be detached, so nothing is touched unless a view is attached.
        if (view.isViewAttached()) {
            view.getView().setLoading(false);
            view.getView().showError((Throwable) o, true);
        }
    }
}
