/*
 * Reloads the attached notifications view only when the reported unread count is exactly zero; any
 * other count changes nothing.
 */
package app.notifications;

import io.reactivex.functions.Consumer;

public final class UnreadCountObserver implements Consumer<Integer> {
    public final NotificationsPresenter presenter;

    public UnreadCountObserver(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Integer unreadCount) {
        if (presenter.isViewAttached() && unreadCount == 0) {
            ((NotificationsView) presenter.getView()).loadData(true);
        }
    }
}
