/*
 * Click listener bound to one task that hands that task to the adapter's actionsListener. The
 * field is read on each click rather than at construction, so the listener the adapter holds at
 * that moment is the one used.
 */
package app.tasks.group;

import android.view.View;

import com.dalvivel.android.component.tasks.TasksAdapter;
import com.dalvivel.android.model.Task;

public final class TaskItemClickListener implements View.OnClickListener {
    public final TasksAdapter adapter;
    public final Task task;

    public TaskItemClickListener(final TasksAdapter adapter, final Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(final View v) {
        adapter.actionsListener.onValue(task);
    }
}
