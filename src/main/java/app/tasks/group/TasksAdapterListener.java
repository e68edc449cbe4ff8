/*
 * Task listener for the tasks adapter that only carries the fragment, which
 * AddTaskEditorActionListener reads back to reach the group and the presenter.
 */
package app.tasks.group;

import com.dalvivel.android.component.tasks.TasksAdapter;
import com.dalvivel.android.component.tasks.TasksFragment;

public final class TasksAdapterListener implements TasksAdapter.TaskListener {
    public final TasksFragment fragment;

    public TasksAdapterListener(final TasksFragment fragment) {
        this.fragment = fragment;
    }
}
