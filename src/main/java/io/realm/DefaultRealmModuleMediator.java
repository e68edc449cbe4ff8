/*
 * Routes each per-class request for this module to the generated proxy of one of sixteen model
 * classes. It supplies their expected schemas as one map, builds a column-info object from a
 * schema, creates a fresh proxy bound to a row, and copies or updates an object into a realm.
 * Every dispatch compares classes with equals, so the exact model class must be passed, not a
 * subclass. newInstance hands its realm and row to the proxy through the shared object context,
 * which it fills first and always clears afterwards.
 */
package io.realm;

import app.realm.AccountProxy;
import app.realm.ActivityEntryProxy;
import app.realm.ChatMessageQueueItemRealmProxy;
import app.realm.ChatMessageRealmProxy;
import app.realm.ChatProxy;
import app.realm.DiscussionRealmProxy;
import app.realm.DiscussionReplyProxy;
import app.realm.EventProxy;
import app.realm.GroupRealmProxy;
import app.realm.NoteRealmProxy;
import app.realm.SystemNotificationProxy;
import app.realm.TaskCategoryRealmProxy;
import app.realm.TaskProxy;
import app.realm.UserRealmProxy;

import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.ActivityEntry;
import com.dalvivel.android.model.Chat;
import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatMessageQueueItem;
import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;
import com.dalvivel.android.model.Event;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Note;
import com.dalvivel.android.model.NotificationChatMessage;
import com.dalvivel.android.model.SystemNotification;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.TaskCategory;
import com.dalvivel.android.model.User;

import i.c.NotificationChatMessageRealmProxy;
import i.c.FileRealmProxy;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The default module's mediator: maps each persisted model class to its generated proxy, for the
 * schema, the column info, new proxies over a row and copies into the realm.
 */
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Builds a new HashMap on every call with one entry per model class, keyed by the model class
     * rather than by its proxy. Most proxies expose the schema as expectedObjectSchemaInfo, while
     * ActivityEntryProxy, EventProxy and SystemNotificationProxy expose it as schemaInfo.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // One put per model class; putting the same class twice would keep only the last value, as
        // HashMap does.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        infoMap.put(Account.class, AccountProxy.expectedObjectSchemaInfo);
        infoMap.put(ActivityEntry.class, ActivityEntryProxy.schemaInfo);
        infoMap.put(Chat.class, ChatProxy.expectedObjectSchemaInfo);
        infoMap.put(ChatMessage.class, ChatMessageRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(ChatMessageQueueItem.class, ChatMessageQueueItemRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Discussion.class, DiscussionRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(DiscussionReply.class, DiscussionReplyProxy.expectedObjectSchemaInfo);
        infoMap.put(Event.class, EventProxy.schemaInfo);
        infoMap.put(File.class, FileRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Group.class, GroupRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(Note.class, NoteRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(NotificationChatMessage.class, NotificationChatMessageRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(SystemNotification.class, SystemNotificationProxy.schemaInfo);
        infoMap.put(Task.class, TaskProxy.expectedObjectSchemaInfo);
        infoMap.put(TaskCategory.class, TaskCategoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(User.class, UserRealmProxy.expectedObjectSchemaInfo);
        return infoMap;
    }

    /**
     * Returns a new column-info object for the given model class, built from the schema info
     * passed in. Each check tests one exact class, so the order of the checks does not change the
     * result.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        if (clazz.equals(Account.class)) return new AccountProxy.AccountColumnInfo(schemaInfo);
        if (clazz.equals(ActivityEntry.class)) return new ActivityEntryProxy.ActivityEntryColumnInfo(schemaInfo);
        if (clazz.equals(Chat.class)) return new ChatProxy.ChatColumnInfo(schemaInfo);
        if (clazz.equals(ChatMessage.class)) return new ChatMessageRealmProxy.ChatMessageColumnInfo(schemaInfo);
        if (clazz.equals(ChatMessageQueueItem.class)) return new ChatMessageQueueItemRealmProxy.ChatMessageQueueItemColumnInfo(schemaInfo);
        if (clazz.equals(Discussion.class)) return new DiscussionRealmProxy.DiscussionColumnInfo(schemaInfo);
        if (clazz.equals(DiscussionReply.class)) return new DiscussionReplyProxy.DiscussionReplyColumnInfo(schemaInfo);
        if (clazz.equals(Event.class)) return new EventProxy.EventColumnInfo(schemaInfo);
        if (clazz.equals(File.class)) return new FileRealmProxy.FileColumnInfo(schemaInfo);
        if (clazz.equals(Group.class)) return new GroupRealmProxy.GroupColumnInfo(schemaInfo);
        if (clazz.equals(Note.class)) return new NoteRealmProxy.NoteColumnInfo(schemaInfo);
        if (clazz.equals(NotificationChatMessage.class)) return new NotificationChatMessageRealmProxy.NotificationChatMessageColumnInfo(schemaInfo);
        if (clazz.equals(SystemNotification.class)) return new SystemNotificationProxy.SystemNotificationColumnInfo(schemaInfo);
        if (clazz.equals(Task.class)) return new TaskProxy.TaskColumnInfo(schemaInfo);
        if (clazz.equals(TaskCategory.class)) return new TaskCategoryRealmProxy.TaskCategoryColumnInfo(schemaInfo);
        if (clazz.equals(User.class)) return new UserRealmProxy.UserColumnInfo(schemaInfo);
        // Reached for any class not listed above, including a proxy class or a subclass of a
        // model, since equals matches only the exact class.
        throw new RealmException(clazz + " is not part of the schema for this Realm.");
    }

    /**
     * Creates the proxy for clazz after putting the realm, row, column info, default-value flag
     * and excluded field names into the object context. Every proxy constructor here takes no
     * arguments, so these values can reach the proxy only through that context.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once and kept for the whole call, so the finally block clears the same context
        // object that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The cast requires baseRealm to be a BaseRealm; any other object fails here with
            // ClassCastException, and the finally block still clears the context.
            objectContext.realm = (BaseRealm) baseRealm;
            objectContext.row = row;
            objectContext.columnInfo = columnInfo;
            objectContext.acceptDefaultValue = acceptDefaultValue;
            objectContext.excludeFields = excludeFields;
            // clazz.cast only succeeds because each proxy is a subclass of its model; it returns
            // the result typed as E without an unchecked cast.
            if (clazz.equals(Account.class)) return clazz.cast(new AccountProxy());
            if (clazz.equals(ActivityEntry.class)) return clazz.cast(new ActivityEntryProxy());
            if (clazz.equals(Chat.class)) return clazz.cast(new ChatProxy());
            if (clazz.equals(ChatMessage.class)) return clazz.cast(new ChatMessageRealmProxy());
            if (clazz.equals(ChatMessageQueueItem.class)) return clazz.cast(new ChatMessageQueueItemRealmProxy());
            if (clazz.equals(Discussion.class)) return clazz.cast(new DiscussionRealmProxy());
            if (clazz.equals(DiscussionReply.class)) return clazz.cast(new DiscussionReplyProxy());
            if (clazz.equals(Event.class)) return clazz.cast(new EventProxy());
            if (clazz.equals(File.class)) return clazz.cast(new FileRealmProxy());
            if (clazz.equals(Group.class)) return clazz.cast(new GroupRealmProxy());
            if (clazz.equals(Note.class)) return clazz.cast(new NoteRealmProxy());
            if (clazz.equals(NotificationChatMessage.class)) return clazz.cast(new NotificationChatMessageRealmProxy());
            if (clazz.equals(SystemNotification.class)) return clazz.cast(new SystemNotificationProxy());
            if (clazz.equals(Task.class)) return clazz.cast(new TaskProxy());
            if (clazz.equals(TaskCategory.class)) return clazz.cast(new TaskCategoryRealmProxy());
            if (clazz.equals(User.class)) return clazz.cast(new UserRealmProxy());
            // Thrown after the context was filled; the finally block below still clears it.
            throw new RealmException(clazz + " is not part of the schema for this Realm.");
        } finally {
            // Clearing in finally keeps these values, the row among them, from carrying over into
            // the next proxy created with this context, both after a normal return and after the
            // exception above.
            objectContext.clear();
        }
    }

    /**
     * Finds the model class of obj, then passes it with its column info, the update flag, the
     * cache and the import flags to that proxy's static copyOrUpdate, whose result is returned.
     * Example: for a ChatProxy instance, getClass() is ChatProxy, its superclass is Chat, and the
     * Chat branch is taken.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is a proxy: its model class is the superclass.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());
        // Must run before the lookup below, which reads realm.schema.columnIndices.
        realm.schema.checkColumnInfo();
        // Looked up by model class, so the cast in each branch below expects the column-info type
        // that the matching createColumnInfo branch builds.
        ColumnInfo columnInfo = realm.schema.columnIndices.getColumnInfo(clazz);
        // update, cache and flags are passed through unchanged; their meaning is decided inside
        // each proxy.
        if (clazz.equals(Account.class)) return clazz.cast(AccountProxy.copyOrUpdate(realm, (AccountProxy.AccountColumnInfo) columnInfo, (Account) obj, update, cache, flags));
        if (clazz.equals(Chat.class)) return clazz.cast(ChatProxy.copyOrUpdate(realm, (ChatProxy.ChatColumnInfo) columnInfo, (Chat) obj, update, cache, flags));
        if (clazz.equals(ChatMessage.class)) return clazz.cast(ChatMessageRealmProxy.copyOrUpdate(realm, (ChatMessageRealmProxy.ChatMessageColumnInfo) columnInfo, (ChatMessage) obj, update, cache, flags));
        if (clazz.equals(ChatMessageQueueItem.class)) return clazz.cast(ChatMessageQueueItemRealmProxy.copyOrUpdate(realm, (ChatMessageQueueItemRealmProxy.ChatMessageQueueItemColumnInfo) columnInfo, (ChatMessageQueueItem) obj, update, cache, flags));
        if (clazz.equals(Discussion.class)) return clazz.cast(DiscussionRealmProxy.copyOrUpdate(realm, (DiscussionRealmProxy.DiscussionColumnInfo) columnInfo, (Discussion) obj, update, cache, flags));
        if (clazz.equals(DiscussionReply.class)) return clazz.cast(DiscussionReplyProxy.copyOrUpdate(realm, (DiscussionReplyProxy.DiscussionReplyColumnInfo) columnInfo, (DiscussionReply) obj, update, cache, flags));
        if (clazz.equals(Event.class)) return clazz.cast(EventProxy.copyOrUpdate(realm, (EventProxy.EventColumnInfo) columnInfo, (Event) obj, update, cache, flags));
        if (clazz.equals(File.class)) return clazz.cast(FileRealmProxy.copyOrUpdate(realm, (FileRealmProxy.FileColumnInfo) columnInfo, (File) obj, update, cache, flags));
        if (clazz.equals(Group.class)) return clazz.cast(GroupRealmProxy.copyOrUpdate(realm, (GroupRealmProxy.GroupColumnInfo) columnInfo, (Group) obj, update, cache, flags));
        if (clazz.equals(Note.class)) return clazz.cast(NoteRealmProxy.copyOrUpdate(realm, (NoteRealmProxy.NoteColumnInfo) columnInfo, (Note) obj, update, cache, flags));
        if (clazz.equals(NotificationChatMessage.class)) return clazz.cast(NotificationChatMessageRealmProxy.copyOrUpdate(realm, (NotificationChatMessageRealmProxy.NotificationChatMessageColumnInfo) columnInfo, (NotificationChatMessage) obj, update, cache, flags));
        if (clazz.equals(Task.class)) return clazz.cast(TaskProxy.copyOrUpdate(realm, (TaskProxy.TaskColumnInfo) columnInfo, (Task) obj, update, cache, flags));
        if (clazz.equals(TaskCategory.class)) return clazz.cast(TaskCategoryRealmProxy.copyOrUpdate(realm, (TaskCategoryRealmProxy.TaskCategoryColumnInfo) columnInfo, (TaskCategory) obj, update, cache, flags));
        if (clazz.equals(User.class)) return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (UserRealmProxy.UserColumnInfo) columnInfo, (User) obj, update, cache, flags));
        // Also reached for any class that has no branch above.
        throw new RealmException(clazz + " is not part of the schema for this Realm.");
    }
}
