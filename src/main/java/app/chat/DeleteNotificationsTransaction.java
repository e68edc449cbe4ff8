/*
 * Realm transaction, run by NotificationCleaner.clearNotifications, that deletes every stored
 * NotificationChatMessage for one chat.
 */
package app.chat;

import com.dalvivel.android.model.NotificationChatMessage;

import io.realm.Realm;

public final class DeleteNotificationsTransaction implements Realm.Transaction {

	/**
	 * Compared for equality with the chatId field; when nothing matches, the delete changes
	 * nothing.
	 */
	public final String chatId;

	public DeleteNotificationsTransaction(String chatId) {
		this.chatId = chatId;
	}

	@Override
	public final void execute(final Realm realm) {
		final String notificationChatMessageschatId = chatId;
		// Queries the stored notification messages of the chat and deletes them
		realm.where(NotificationChatMessage.class).equalTo("chatId", notificationChatMessageschatId).findAll().deleteAllFromRealm();
	}
}
