/*
 * Realm transaction that wraps a chat message in a new ChatMessageQueueItem and copies it into
 * Realm, adding one pending entry to the queue that ChatQueueRepository reads and removes.
 */
package app.chat;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatMessageQueueItem;

import io.realm.Realm;

public final class InsertQueueItemTransaction implements Realm.Transaction {

	public final ChatMessage message;

	public InsertQueueItemTransaction(ChatMessage message) {
		this.message = message;
	}

	@Override
	public final void execute(final Realm realm) {
		final ChatMessage chatMessage = message;
		ChatMessageQueueItem chatMessageQueueItem = new ChatMessageQueueItem(chatMessage);
		realm.copyToRealm(chatMessageQueueItem);
	}
}
