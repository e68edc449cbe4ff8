/*
 * Menu item click handler that asks the activity's edit fragment to finish with its result.
 */
package app.tasks.edit.callbacks;

import android.view.MenuItem;

import com.dalvivel.android.component.tasks.edit.EditTaskActivity;

public final class FinishEditTaskMenuListener implements MenuItem.OnMenuItemClickListener {
    public final EditTaskActivity activity;

    public FinishEditTaskMenuListener(EditTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.fragment.finishWithResult();

        // Returning true marks the click as handled, so it is not passed on to other handlers.
        return true;
    }
}
