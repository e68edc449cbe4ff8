/*
 * Turns one notification DTO into a Notification model, handing it the URL data of the page the
 * DTO came from.
 */
package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationDTO;
import com.dalvivel.android.data.api.dto.NotificationsPageDTO;
import com.dalvivel.android.model.Notification;

import io.reactivex.functions.Function;

public final class NotificationMapper implements Function<NotificationDTO, Notification> {
    /**
     * Page that the mapped items belong to; every item mapped with this instance gets this page's
     * urls.
     */
    public final NotificationsPageDTO pageDto;

    public NotificationMapper(NotificationsPageDTO pageDto) {
        this.pageDto = pageDto;
    }

    @Override
    public final Notification apply(NotificationDTO notification) {
        return new Notification(notification, this.pageDto.getUrls());
    }
}
