package app.tasks.group;

import com.dalvivel.android.model.Task;

/**
 * Stores one task inside a write transaction on the local store.
 */
public final class OfflineTaskTransaction implements i.c.q.a_2 {
    public final Task task;

    public OfflineTaskTransaction(final Task task) {
        this.task = task;
    }

    @Override
    public void a(i.c.q realm) {
        realm.v(task);
    }
}
