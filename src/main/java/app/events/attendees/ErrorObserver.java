package app.events.attendees;

/**
 * Completion-style observer that ignores success and, on error, reports it and calls T0(true).
 */
public class ErrorObserver extends i.b.l0.c_2 {
    public final EventRequestPresenter view;

    public ErrorObserver(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (view.d()) {
            view.c().t(e, true);
            view.c().T0(true);
        }
    }
}
