package app.events.attendees;

import i.b.i0.f_2;

/**
 * Error handler for request loading: clears the loading state and reports the error.
 */
public final class RequestErrorConsumer implements f_2 {
    public final EventRequestPresenter view;

    public RequestErrorConsumer(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void d(Object o) {
        // The view may already be detached, so nothing is touched unless d() holds.
        if (view.d()) {
            view.c().setLoading(false);
            view.c().t((Throwable) o, true);
        }
    }
}
