package app.chat;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatMessageQueueItem;

import app.ui.util.AvatarUrls;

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

public class ChatQueueRepository {

	/**
	 * Returns the loaded, live results for items with an exact conversation match. An empty result
	 * means no match.
	 */
	public Iterable<ChatMessageQueueItem> findByConversation(String conversation) {
		Realm realm = AvatarUrls.getRealm();
		realm.a();
		DescriptorOrdering ordering = new DescriptorOrdering();
		RealmObjectSchema schema;
		TableQuery query;
		// Schema and query stay null for a non-RealmModel class, and the lookup below would then
		// throw.
		if (!RealmModel.class.isAssignableFrom(ChatMessageQueueItem.class)) {
			schema = null;
			query = null;
		} else {
			schema = realm.v.f(ChatMessageQueueItem.class);
			Table table = schema.e;
			long nativeWhere = table.nativeWhere(table.p);
			query = new TableQuery(table.q, table, nativeWhere);
		}
		realm.a();
		FieldDescriptor descriptor = schema.g("conversation", RealmFieldType.STRING);
		long[] columnIndices = descriptor.d();
		long[] tablePointers = descriptor.e();
		query.nativeEqual(query.o, columnIndices, tablePointers, conversation, true);
		query.p = false;
		realm.a();
		OsSharedRealm sharedRealm = realm.r;
		int n = OsResults.n;
		query.a();
		long nativeResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.o, ordering.n);
		OsResults results = new OsResults(sharedRealm, query.n, nativeResults);
		RealmResults<ChatMessageQueueItem> items = new RealmResults<>(realm, results, ChatMessageQueueItem.class);
		items.d();
		return items;
	}

	/**
	 * Returns false when no item has the message's deliveryId. Otherwise it runs the delete
	 * transaction and returns true.
	 */
	public boolean removeQueueItem(ChatMessage message) {
		Realm realm = AvatarUrls.getRealm();
		realm.a();
		DescriptorOrdering ordering = new DescriptorOrdering();
		RealmObjectSchema schema;
		TableQuery query;
		if (!RealmModel.class.isAssignableFrom(ChatMessageQueueItem.class)) {
			schema = null;
			query = null;
		} else {
			schema = realm.v.f(ChatMessageQueueItem.class);
			Table table = schema.e;
			long nativeWhere = table.nativeWhere(table.p);
			query = new TableQuery(table.q, table, nativeWhere);
		}
		String deliveryId = message.getDeliveryId();
		realm.a();
		FieldDescriptor descriptor = schema.g("deliveryId", RealmFieldType.STRING);
		long[] columnIndices = descriptor.d();
		long[] tablePointers = descriptor.e();
		query.nativeEqual(query.o, columnIndices, tablePointers, deliveryId, true);
		query.p = false;
		realm.a();
		OsSharedRealm sharedRealm = realm.r;
		int n = OsResults.n;
		query.a();
		long nativeResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.o, ordering.n);
		OsResults results = new OsResults(sharedRealm, query.n, nativeResults);
		RealmResults<ChatMessageQueueItem> items = new RealmResults<>(realm, results, ChatMessageQueueItem.class);
		items.d();

		// The lookup is done here, outside the transaction, so the caller learns whether anything
		// was removed.
		if (items.isEmpty()) return false;

		// w runs DeleteQueueItemTransaction, which runs the same deliveryId query again inside the
		// write.
		AvatarUrls.getRealm().w(new DeleteQueueItemTransaction(message));

		return true;
	}
}
