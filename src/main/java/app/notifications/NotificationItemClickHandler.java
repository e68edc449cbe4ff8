/*
 * Handles a tap on a notification: an unread one is marked read on the server and locally, the
 * view is logged for analytics, and its URL, when present, is opened.
 */
package app.notifications;

import android.content.Context;
import android.net.Uri;

import app.list.adapter.BaseListAdapter;
import app.session.AnalyticsLogger;
import app.session.LinkHandler;
import com.dalvivel.android.component.notifications.NotificationsFragment;
import com.dalvivel.android.model.Notification;

public final class NotificationItemClickHandler implements BaseListAdapter.ItemConsumer<Notification> {
    public final NotificationsFragment fragment;

    public NotificationItemClickHandler(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Notification notification) {
        NotificationsFragment fragment = this.fragment;
        if(!notification.isRead()) {
            NotificationsPresenter presenter = (NotificationsPresenter) fragment.getPresenter();
            // The request runs on the io scheduler and reports on the main thread; its observer
            // posts to PendingCountBus and reloads the list on success, and ignores errors.
            presenter.apiService.markNotificationAsRead(notification.getId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new NotificationsCompleteObserver(presenter));
            // The local flag is set and the adapter redrawn right away, without waiting for the
            // request, so the row shows as read even if the call later fails.
            notification.setRead(true);
            fragment.adapter.notifyDataSetChanged();
        }

        // Record event
        Context context = fragment.getActivity();
        AnalyticsLogger.logViewItem(String.valueOf(notification.getId()), "notification", context);

        // Handle link
        if(notification.getUrl() != null) {
            LinkHandler.open(fragment.getActivity(), Uri.parse(notification.getUrl()));
        }
    }
}
