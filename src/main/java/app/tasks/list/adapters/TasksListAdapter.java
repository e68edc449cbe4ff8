/*
 * Adapter for the task list that reuses the shared task view holder and row layout, hides each
 * row's actions button, and sends row taps to the item listener.
 */
package app.tasks.list.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivel.android.component.tasks.TasksAdapter;
import com.dalvivel.android.model.Task;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;

public class TasksListAdapter extends BaseListAdapter {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.list_item_task;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TasksAdapter.TaskViewHolder taskHolder = (TasksAdapter.TaskViewHolder) holder;
        Task task = (Task) items.get(position);
        taskHolder.bind(task);
        // The actions button is hidden on every bind, so recycled rows never show it.
        taskHolder.mActionsMenuButton.setVisibility(View.GONE);
        // When itemListener is null, no listener is set here and the root keeps whatever listener
        // it already had, which can come from an earlier bind of a recycled holder.
        if (itemListener != null) {
            taskHolder.mRoot.setOnClickListener(new TaskClickListener(this, task));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new TasksAdapter.TaskViewHolder(view);
    }
}
