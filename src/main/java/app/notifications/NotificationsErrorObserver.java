package app.notifications;

import app.subjects.PendingCountBus;

/**
 * Same completion handling as the complete observer, but errors are shown on the view when one is
 * attached.
 */
public class NotificationsErrorObserver extends i.b.l0.c_2 {
    public final NotificationsPresenter presenter;

    public NotificationsErrorObserver(NotificationsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if (this.presenter.d()) {
            NotificationsView view = (NotificationsView) this.presenter.c();
            view.showError(e, true);
        }
    }

    @Override
    public void onComplete() {
        PendingCountBus.post(1);
        if (this.presenter.d()) {
            ((NotificationsView) this.presenter.c()).loadData(true);
        }
    }
}
