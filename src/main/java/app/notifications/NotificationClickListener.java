/*
 * Click listener bound to one notification row that forwards that notification to the adapter's
 * item listener when the row is clicked.
 */
package app.notifications;

import android.view.View;

import app.list.adapter.BaseListAdapter;
import com.dalvivel.android.component.notifications.NotificationsAdapter;
import com.dalvivel.android.model.Notification;

public final class NotificationClickListener implements View.OnClickListener {
    public final Notification notification;
    public final NotificationsAdapter adapter;

    public NotificationClickListener(NotificationsAdapter adapter, Notification notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        // The adapter is read through its BaseListAdapter type to reach the itemListener field
        // that all rows share.
        BaseListAdapter listener = this.adapter;
        Notification consumedItem = this.notification;
        listener.itemListener.accept(consumedItem);
    }
}
