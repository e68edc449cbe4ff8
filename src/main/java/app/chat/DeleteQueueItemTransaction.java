package app.chat;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatMessageQueueItem;

import io.realm.Realm;

/**
 * Realm transaction that deletes every queue item whose deliveryId equals the message's
 * deliveryId.
 */
public final class DeleteQueueItemTransaction implements Realm.Transaction {

	public final ChatMessage message;

	public DeleteQueueItemTransaction(final ChatMessage message) {
		this.message = message;
	}

	@Override
	public final void execute(final Realm realm) {
		ChatMessage chatMessage = message;
		// Queries the queue items with the message's delivery id and deletes them
		realm.where(ChatMessageQueueItem.class).equalTo("deliveryId", chatMessage.getDeliveryId()).findAll().deleteAllFromRealm();
	}
}
