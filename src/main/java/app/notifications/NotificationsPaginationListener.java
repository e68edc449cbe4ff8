/*
 * Pagination callback that asks the presenter for the notifications that follow the fragment's
 * stored offset.
 */
package app.notifications;

import app.util.callback.ActionCallback;
import com.dalvivel.android.component.notifications.NotificationsFragment;

public final class NotificationsPaginationListener implements ActionCallback {
    public final NotificationsFragment fragment;

    public NotificationsPaginationListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void perform() {
        // Fetch next page
        NotificationsFragment fragment = this.fragment;
        String offset = fragment.mPaginationOffset;
        // With a null offset nothing is requested; otherwise the load runs with its first argument
        // set to true.
        if(offset != null) {
            ((NotificationsPresenter) fragment.getPresenter()).loadNotifications(true, offset);
        }
    }
}
