package app.chat;

import com.dalvivel.android.model.NotificationChatMessage;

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
 * Realm transaction that deletes all stored notification messages whose chatId equals the given
 * id.
 */
public final class DeleteNotificationsTransaction implements Realm.Transaction {

	public final String chatId;

	public DeleteNotificationsTransaction(String chatId) {
		this.chatId = chatId;
	}

	@Override
	public final void execute(final Realm realm) {
		final String notificationChatMessageschatId = chatId;
		// Queries the stored notification messages of the chat and deletes them
		realm.a();
		DescriptorOrdering ordering = new DescriptorOrdering();
		RealmObjectSchema schema;
		TableQuery query;
		// For a non-RealmModel class both stay null, so the query steps below would throw.
		if (!RealmModel.class.isAssignableFrom(NotificationChatMessage.class)) {
			schema = null;
			query = null;
		} else {
			schema = realm.v.f(NotificationChatMessage.class);
			Table table = schema.e;
			long nativeWhere = table.nativeWhere(table.p);
			query = new TableQuery(table.q, table, nativeWhere);
		}
		realm.a();
		FieldDescriptor descriptor = schema.g("chatId", RealmFieldType.STRING);
		long[] columnIndices = descriptor.d();
		long[] tablePointers = descriptor.e();
		// The match is exact and case-sensitive; an unknown chatId deletes nothing.
		query.nativeEqual(query.o, columnIndices, tablePointers, notificationChatMessageschatId, true);
		query.p = false;
		realm.a();
		OsSharedRealm sharedRealm = realm.r;
		int n = OsResults.n;
		query.a();
		long nativeResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.o, ordering.n);
		OsResults results = new OsResults(sharedRealm, query.n, nativeResults);
		RealmResults<NotificationChatMessage> res = new RealmResults<>(realm, results, NotificationChatMessage.class);

		res.d();
		res.c();
	}
}
