/*
 * Completion observer that, on success, posts 1 to PendingCountBus and reloads an attached view,
 * and on failure shows the error on that view.
 */
package app.notifications;

import app.subjects.PendingCountBus;

public class NotificationsErrorObserver extends io.reactivex.observers.DisposableCompletableObserver {
    public final NotificationsPresenter presenter;

    public NotificationsErrorObserver(NotificationsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        if (this.presenter.isViewAttached()) {
            NotificationsView view = (NotificationsView) this.presenter.getView();
            // The second argument is passed as true; when no view is attached, the error is
            // dropped.
            view.showError(e, true);
        }
    }

    @Override
    public void onComplete() {
        PendingCountBus.post(1);
        if (this.presenter.isViewAttached()) {
            ((NotificationsView) this.presenter.getView()).loadData(true);
        }
    }
}
