package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationsPageDTO;
import com.dalvivel.android.model.Notification;

import i.b.i0.n;
import i.b.r;

import java.util.List;

/**
 * Turns a page into a list of notifications, skipping those with no message.
 */
public final class NotificationsPageMapper implements n<NotificationsPageDTO, List<Notification>> {
    public static final NotificationsPageMapper INSTANCE = new NotificationsPageMapper();

    @Override
    public final List<Notification> d(NotificationsPageDTO pageDto) {
        return r.fromIterable(pageDto.getItems())
                .filter(NotificationHasMessageFilter.INSTANCE)
                .map(new NotificationMapper(pageDto))
                .toList()
                .d();
    }
}
