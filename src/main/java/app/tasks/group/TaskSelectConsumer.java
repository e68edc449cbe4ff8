/*
 * Item consumer for the task list that casts each selected item to Task and opens the task details
 * screen for it from the fragment's activity. An item of any other type fails the cast.
 */
package app.tasks.group;

import app.list.adapter.BaseListAdapter;

import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.component.tasks.details.TaskDetailsActivity;
import com.dalvivel.android.model.Task;

public final class TaskSelectConsumer implements BaseListAdapter.ItemConsumer {
    public final TasksFragment fragment;

    public TaskSelectConsumer(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object item) {
        Task task = (Task)item;
        TaskDetailsActivity.start(fragment.getActivity(), task);
    }

}
