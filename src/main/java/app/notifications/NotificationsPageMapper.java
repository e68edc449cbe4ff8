/*
 * Converts one notifications page DTO into a list of Notification models, keeping only items that
 * have a message.
 */
package app.notifications;

import com.dalvivel.android.data.api.dto.NotificationsPageDTO;
import com.dalvivel.android.model.Notification;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public final class NotificationsPageMapper implements Function<NotificationsPageDTO, List<Notification>> {
    public static final NotificationsPageMapper INSTANCE = new NotificationsPageMapper();

    @Override
    public final List<Notification> apply(NotificationsPageDTO pageDto) {
        // blockingGet returns at once because fromIterable emits synchronously; a page of three
        // items, one with a null message, yields a list of two, and an empty page yields an empty
        // list.
        return Observable.fromIterable(pageDto.getItems())
                .filter(NotificationHasMessageFilter.INSTANCE)
                .map(new NotificationMapper(pageDto))
                .toList()
                .blockingGet();
    }
}
