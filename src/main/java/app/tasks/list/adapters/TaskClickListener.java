/*
 * Row click listener that hands the task captured at bind time to the adapter's item listener.
 */
package app.tasks.list.adapters;

import android.view.View;

import com.dalvivel.android.model.Task;

public final class TaskClickListener implements View.OnClickListener {
    public final TasksListAdapter adapter;
    public final Task task;

    public TaskClickListener(TasksListAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        // itemListener is read at click time, not when this listener is built.
        adapter.itemListener.accept(task);
    }
}
