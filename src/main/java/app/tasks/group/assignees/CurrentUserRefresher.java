/*
 * Copies the fragment's current user id into the assignees adapter, then calls
 * notifyDataSetChanged so that every row is redrawn with the new value.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.component.tasks.assignees.TaskAssigneesAdapter;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;

public final class CurrentUserRefresher implements Runnable {
    public final TaskAssigneesFragment fragment;

    public CurrentUserRefresher(TaskAssigneesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TaskAssigneesAdapter adapter = fragment.adapter;
        adapter.currentUserId = fragment.mCurrentUserId;
        adapter.notifyDataSetChanged();
    }
}
