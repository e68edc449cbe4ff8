/*
 * Checks the Realm store the app uses offline. One test saves a task with its group, account and
 * category twice through OfflineTaskTransaction, and expects the second save to replace rows by
 * id. The other queues two chat messages and then removes one by its delivery id. Each step runs
 * in its own executeTransaction, so it has committed before the next query reads it.
 */
package app.tasks.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.chat.DeleteQueueItemTransaction;
import app.chat.InsertQueueItemTransaction;
import app.db.migration.MigrationModule;
import com.dalvivel.android.model.Account;
import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatMessageQueueItem;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.TaskCategory;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfflineStoreTest {

    /**
     * JUnit builds a new instance for every test method, so each test opens its own handle on a
     * Realm at schema version 16 with MigrationModule.
     */
    private final Realm realm = Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication())
            .schemaVersion(16).migration(new MigrationModule()).build());

    /**
     * Builds an unmanaged task with fixed ids: task 11, group 7, account 3 and category 5. Only
     * the category name varies, so two calls differ in that one field.
     */
    private static Task task(String categoryName) {
        Account account = new Account.Builder().id(3).friendlyName("Acme").build();
        Group group = new Group.Builder().id(7).friendlyName("Board").account(account).build();
        TaskCategory category = new TaskCategory.Builder().id(5L).name(categoryName).build();
        return new Task.Builder().id(11).friendlyName("Budget").group(group).category(category).build();
    }

    @Test
    public void taskIsStoredWithItsGroupAccountAndCategory() {
        realm.executeTransaction(new OfflineTaskTransaction(task("Finance")));
        // Saving again updates the rows with the same ids instead of adding new ones
        realm.executeTransaction(new OfflineTaskTransaction(task("Money")));

        Task stored = realm.where(Task.class).equalTo("id", 11).findFirst();
        assertEquals("Budget", stored.getFriendlyName());
        // The category keeps id 5 but carries the second name, which shows the second save
        // replaced the row instead of being skipped.
        assertEquals("Money", stored.getCategory().getName());
        assertEquals("Board", stored.getGroup().getFriendlyName());
        assertEquals("Acme", stored.getGroup().getAccount().getFriendlyName());
        // Exactly one category row shows the nested category was matched on id 5 and not inserted
        // a second time.
        assertEquals(1, realm.where(TaskCategory.class).findAll().size());
        // Id 12 was never saved, so a null here shows the id filter really narrows the query.
        assertNull(realm.where(Task.class).equalTo("id", 12).findFirst());
    }

    @Test
    public void queuedMessageIsFoundByConversationAndRemovedByDeliveryId() {
        // Kept in a variable because the delete transaction is later given this same message and
        // must find its queue row by delivery id.
        ChatMessage sent = new ChatMessage.Builder().conversation("c1").deliveryId("android:1").body("hi").build();
        realm.executeTransaction(new InsertQueueItemTransaction(sent));
        realm.executeTransaction(new InsertQueueItemTransaction(
                new ChatMessage.Builder().conversation("c2").deliveryId("android:2").body("yo").build()));

        // The two messages are queued in different conversations, so the conversation filter must
        // return only one.
        RealmResults<ChatMessageQueueItem> queued = realm.where(ChatMessageQueueItem.class).equalTo("conversation", "c1").findAll();
        assertEquals(1, queued.size());
        assertEquals("hi", queued.get(0).getBody());

        realm.executeTransaction(new DeleteQueueItemTransaction(sent));
        assertTrue(realm.where(ChatMessageQueueItem.class).equalTo("deliveryId", "android:1").findAll().isEmpty());
        // Only the row with delivery id android:1 is removed, and the c2 message stays queued.
        assertEquals(1, realm.where(ChatMessageQueueItem.class).findAll().size());
    }
}
