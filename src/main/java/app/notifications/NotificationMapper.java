package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationDTO;
import com.dalvivel.android.data.api.dto.NotificationsPageDTO;
import com.dalvivel.android.model.Notification;

import i.b.i0.n;

/**
 * Builds a notification model from one DTO, sharing the URL table of the page it came from.
 */
public final class NotificationMapper implements n<NotificationDTO, Notification> {
    public final NotificationsPageDTO pageDto;

    public NotificationMapper(NotificationsPageDTO pageDto) {
        this.pageDto = pageDto;
    }

    @Override
    public final Notification d(NotificationDTO notification) {
        return new Notification(notification, this.pageDto.getUrls());
    }
}
