/*
 * Completion observer for marking a notification read: on success it posts 1 to PendingCountBus
 * and, if a view is attached, reloads it; errors are dropped.
 */
package app.notifications;

import app.subjects.PendingCountBus;

public class NotificationsCompleteObserver extends io.reactivex.observers.DisposableCompletableObserver {
    public final NotificationsPresenter presenter;

    public NotificationsCompleteObserver(NotificationsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // Do nothing
    }

    @Override
    public void onComplete() {
        PendingCountBus.post(1);
        // The attach check keeps a detached view from being reloaded.
        if (this.presenter.isViewAttached()) {
            ((NotificationsView) this.presenter.getView()).loadData(true);
        }
    }
}
