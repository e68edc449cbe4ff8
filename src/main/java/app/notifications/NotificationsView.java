/*
 * Notifications list view that shows loading, a list of Notification or an error, and also
 * receives the pagination offset.
 */
package app.notifications;

import com.dalvivel.android.model.Notification;

import app.view.MvpView;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface NotificationsView extends MvpLceView<List<Notification>>, MvpView<List<Notification>> {
    void setOffset(String offset);
}
