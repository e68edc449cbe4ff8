/*
 * Click listener bound to one task that passes that task to the adapter's itemClickListener. The
 * adapter's field is read on each click, so replacing the consumer also affects rows that are
 * already bound.
 */
package app.tasks.group;

import android.view.View;

import com.dalvivel.android.component.tasks.TasksAdapter;
import com.dalvivel.android.model.Task;

public final class TaskOptionsClickListener implements View.OnClickListener {
    public final TasksAdapter adapter;
    public final Task task;

    public TaskOptionsClickListener(final TasksAdapter adapter, final Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(final View v) {
        adapter.itemClickListener.accept(task);
    }
}
