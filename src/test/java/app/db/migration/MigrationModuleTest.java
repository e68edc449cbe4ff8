/*
 * On a separate thread, stores a task linked to group 2 in a realm at schema version 15. It then
 * opens the same realm at version 16 with MigrationModule; neither configuration names a file. The
 * migrated task must have progress 0 and its group an empty name, while the group's friendly name
 * stays Board.
 */
package app.db.migration;

import static org.junit.Assert.assertEquals;

import app.tasks.group.OfflineTaskTransaction;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MigrationModuleTest {

    @Test
    public void dataStoredBeforeVersion16GetsNameAndProgressDefaults() throws InterruptedException {
        // Version 15 data, written by another thread (the app before the update)
        Thread oldApp = new Thread(() -> Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication())
                .schemaVersion(15).build()).executeTransaction(new OfflineTaskTransaction(new Task.Builder().id(1)
                .group(new Group.Builder().id(2).friendlyName("Board").build()).build())));
        oldApp.start();
        // join makes the version-15 write finish before the version-16 open, so the migration has
        // old data to upgrade.
        oldApp.join();

        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication())
                .schemaVersion(16).migration(new MigrationModule()).build());
        Task task = realm.where(Task.class).equalTo("id", 1).findFirst();
        // Progress is compared as an Integer because getProgress returns a boxed value.
        assertEquals(Integer.valueOf(0), task.getProgress());
        assertEquals("", task.getGroup().getName());
        assertEquals("Board", task.getGroup().getFriendlyName());
    }
}
