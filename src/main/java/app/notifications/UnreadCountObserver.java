package app.notifications;

import i.b.i0.f_2;

/**
 * Reloads the list when the pending count bus reports zero unread, and only while a view is
 * attached.
 */
public final class UnreadCountObserver implements f_2<Integer> {
    public final NotificationsPresenter presenter;

    public UnreadCountObserver(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void d(Integer unreadCount) {
        if (presenter.d() && unreadCount == 0) {
            ((NotificationsView) presenter.c()).loadData(true);
        }
    }
}
