/*
 * Reads and removes pending outgoing chat queue items stored in Realm: findByConversation returns
 * the items of one conversation, while removeQueueItem checks for items with a message's delivery
 * id before deleting them in a write transaction.
 */
package app.chat;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatMessageQueueItem;

import app.ui.util.AvatarUrls;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChatQueueRepository {

	public Iterable<ChatMessageQueueItem> findByConversation(String conversation) {
		Realm realm = AvatarUrls.getRealm();
		RealmResults<ChatMessageQueueItem> items = realm.where(ChatMessageQueueItem.class).equalTo("conversation", conversation).findAll();
		return items;
	}

	public boolean removeQueueItem(ChatMessage message) {
		Realm realm = AvatarUrls.getRealm();
		String deliveryId = message.getDeliveryId();
		RealmResults<ChatMessageQueueItem> items = realm.where(ChatMessageQueueItem.class).equalTo("deliveryId", deliveryId).findAll();

		// Returns false without opening a write transaction when no queued item carries this
		// delivery id, for example when the message was never queued.
		if (items.isEmpty()) return false;

		// executeTransaction runs DeleteQueueItemTransaction, which runs the same deliveryId query again inside the
		// write.
		AvatarUrls.getRealm().executeTransaction(new DeleteQueueItemTransaction(message));

		return true;
	}
}
