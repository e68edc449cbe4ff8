/*
 * Realm transaction that stores one task with copyToRealmOrUpdate, which inserts it or updates the
 * stored object that has the same primary key.
 */
package app.tasks.group;

import io.realm.Realm;

import com.dalvivel.android.model.Task;

public final class OfflineTaskTransaction implements Realm.Transaction {
    public final Task task;

    public OfflineTaskTransaction(final Task task) {
        this.task = task;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(task);
    }
}
