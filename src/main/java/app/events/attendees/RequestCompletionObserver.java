package app.events.attendees;

/**
 * Like ErrorObserver but passes false to T0 on both success and error.
 */
public class RequestCompletionObserver extends i.b.l0.c_2 {
    public final EventRequestPresenter view;

    public RequestCompletionObserver(EventRequestPresenter view) {
        this.view = view;
    }


    @Override
    public void onComplete() {
        if (view.d()) {
            view.c().T0(false); // request is complete
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view.d()) {
            view.c().t(e, true);
            view.c().T0(false);
        }
    }
}
