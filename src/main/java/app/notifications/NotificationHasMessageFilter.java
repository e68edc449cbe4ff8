/*
 * Predicate that keeps a notification DTO only when its message is not null; the page mapper uses
 * it to drop items without a message.
 */
package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationDTO;

import io.reactivex.functions.Predicate;

public final class NotificationHasMessageFilter implements Predicate<NotificationDTO> {
    public static final NotificationHasMessageFilter INSTANCE = new NotificationHasMessageFilter();

    @Override
    public final boolean test(NotificationDTO notification) {
        return notification.getMessage() != null;
    }
}
