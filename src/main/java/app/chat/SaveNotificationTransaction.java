/*
 * Realm transaction that writes one NotificationChatMessage, inserting it or overwriting the
 * stored object that has the same primary key.
 */
package app.chat;

import com.dalvivel.android.model.NotificationChatMessage;

import io.realm.Realm;

/**
 * Stores the notification through copyToRealmOrUpdate inside the transaction.
 */
public final class SaveNotificationTransaction implements Realm.Transaction {

	public final NotificationChatMessage notification;

	public SaveNotificationTransaction(NotificationChatMessage notification) {
		this.notification = notification;
	}

	@Override
	public final void execute(final Realm realm) {
		realm.copyToRealmOrUpdate(notification);
	}
}
