package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationDTO;

import i.b.i0.p;

/**
 * Keeps only notifications that carry a message; entries with a null message are dropped.
 */
public final class NotificationHasMessageFilter implements p<NotificationDTO> {
    public static final NotificationHasMessageFilter INSTANCE = new NotificationHasMessageFilter();

    @Override
    public final boolean a(NotificationDTO notification) {
        return notification.getMessage() != null;
    }
}
