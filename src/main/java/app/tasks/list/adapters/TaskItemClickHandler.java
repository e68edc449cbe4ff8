/*
 * Item consumer that opens the task details screen for a tapped task.
 */
package app.tasks.list.adapters;

import com.dalvivel.android.component.tasks.details.TaskDetailsActivity;
import com.dalvivel.android.component.tasks.list.TasksListFragment;
import com.dalvivel.android.model.Task;

import app.list.adapter.BaseListAdapter;

public final class TaskItemClickHandler implements BaseListAdapter.ItemConsumer {
    public final TasksListFragment fragment;

    public TaskItemClickHandler(TasksListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        // The object must be a Task, or the cast throws; getActivity is read when the item is
        // tapped.
        TaskDetailsActivity.start(fragment.getActivity(), (Task) object);
    }
}
