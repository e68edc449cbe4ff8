/*
 * Opens task details for a row in a simple list widget, using the adapter's context rather than
 * the clicked view's.
 */
package app.dashboard.widget;

import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.tasks.details.TaskDetailsActivity;
import com.dalvivel.android.model.Task;

public final class TaskWidgetClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.SimpleListWidgetViewHolder holder;
    public final Object task;

    public TaskWidgetClickListener(
            GroupDashboardAdapter.SimpleListWidgetViewHolder holder, Object task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.SimpleListWidgetViewHolder holder = this.holder;
        Object task = this.task;
        // The row item is held as Object, and this listener expects it to be a Task.
        TaskDetailsActivity.start(holder.adapter.context, (Task) task);
    }
}
