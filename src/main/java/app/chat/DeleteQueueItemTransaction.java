package app.chat;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatMessageQueueItem;

import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import app.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.fields.FieldDescriptor;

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
		realm.a();
		DescriptorOrdering ordering = new DescriptorOrdering();
		RealmObjectSchema schema;
		TableQuery query;
		// If the class is not a RealmModel, schema and query stay null, and the calls below would
		// throw NullPointerException.
		if (!RealmModel.class.isAssignableFrom(ChatMessageQueueItem.class)) {
			schema = null;
			query = null;
		} else {
			schema = realm.v.f(ChatMessageQueueItem.class);
			Table table = schema.e;
			long nativeWhere = table.nativeWhere(table.p);
			query = new TableQuery(table.q, table, nativeWhere);
		}
		String deliveryId = chatMessage.getDeliveryId();
		realm.a();
		FieldDescriptor descriptor = schema.g("deliveryId", RealmFieldType.STRING);
		long[] columnIndices = descriptor.d();
		long[] tablePointers = descriptor.e();
		// Matches case-sensitively on the exact deliveryId. An item with no match deletes nothing.
		query.nativeEqual(query.o, columnIndices, tablePointers, deliveryId, true);
		query.p = false;
		realm.a();
		OsSharedRealm sharedRealm = realm.r;
		int n = OsResults.n;
		query.a();
		long nativeResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.o, ordering.n);
		OsResults results = new OsResults(sharedRealm, query.n, nativeResults);
		RealmResults<ChatMessageQueueItem> realmResults = new RealmResults<>(realm, results, ChatMessageQueueItem.class);
		// Loads the results before deleting; c() then removes every item that matched.
		realmResults.d();
		realmResults.c();
	}
}
