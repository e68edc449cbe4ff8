package app.notifications;

import com.dalvivel.android.model.Notification;

import app.view.MvpView;
import f.i.a.c.g.d_2;

import java.util.List;

/**
 * Notifications list view that also receives the offset of the next page.
 */
public interface NotificationsView extends d_2<List<Notification>>, MvpView<List<Notification>> {
    void setOffset(String offset);
}
