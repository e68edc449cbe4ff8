/*
 * Creates a task from the add-task text field when its keyboard action fires, filing it under the
 * category held by the list row. A blank field is consumed without creating anything. Otherwise
 * the task goes to the group presenter and the field is cleared.
 */
package app.tasks.group;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvivel.android.component.tasks.TasksAdapter;
import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.model.Task;

public final class AddTaskEditorActionListener implements TextView.OnEditorActionListener {
    public final TasksAdapter adapter;
    public final TasksAdapter.TaskListItem holder;

    public AddTaskEditorActionListener(final TasksAdapter adapter, final TasksAdapter.TaskListItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        final boolean handled;
        // Blank input returns true, which marks the action as handled even though nothing is sent.
        if (v.getText().toString().trim().isEmpty()) {
            handled = true;
        } else {
            final TasksAdapter.TaskListener listener = adapter.taskListener;
            if (listener != null) {
                final Long categoryId = holder.categoryId;
                final String name = v.getText().toString();
                // The adapter's listener is expected to be a TasksAdapterListener, because that is
                // the only way the code reaches the fragment, its group and its presenter.
                final TasksFragment fragment = ((TasksAdapterListener) listener).fragment;
                // New tasks always start as NOT_STARTED, and their name is the untrimmed text.
                final Task task = new Task.Builder().status("NOT_STARTED").friendlyName(name).build();
                ((GroupTaskPresenter) fragment.getPresenter()).createTask(fragment.mGroup, task, categoryId);
            }
            v.setText(null);
            // Non-blank input returns false, so the editor action is reported as not consumed
            // after the task is sent.
            handled = false;
        }
        return handled;
    }
}
