/*
 * Opens task details for the task captured when a task-list widget row was bound, using the
 * adapter's context rather than the clicked view's.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.tasks.details.TaskDetailsActivity;
import com.dalvivel.android.model.Task;

public final class TaskListClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.TaskListWidgetViewHolder holder;
    public final Task task;

    public TaskListClickListener(
            GroupDashboardAdapter.TaskListWidgetViewHolder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.TaskListWidgetViewHolder holder = this.holder;
        Task task = this.task;
        TaskDetailsActivity.start(holder.adapter.context, task);
    }
}
