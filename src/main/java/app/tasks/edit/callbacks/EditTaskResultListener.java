/*
 * Returns an edited task to the caller and closes the edit activity.
 */
package app.tasks.edit.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.dalvivel.android.component.tasks.edit.EditTaskActivity;
import com.dalvivel.android.component.tasks.edit.EditTaskFragment;
import com.dalvivel.android.model.Task;

public final class EditTaskResultListener implements EditTaskFragment.OnTaskSavedListener {
    public final EditTaskActivity activity;

    public EditTaskResultListener(EditTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskSaved(Task task) {
        Intent intent = new Intent();
        // The task is wrapped with Parceler under "result_task_data", and the caller reads it from
        // that key.
        intent.putExtra("result_task_data", org.parceler.Parcels.wrap(task));
        // When the activity is embedded in a parent, the result goes to the parent, since that is
        // the activity its caller receives from; the code sent is RESULT_CANCELED in both
        // branches.
        if (activity.getParent() == null) {
            activity.setResult(Activity.RESULT_CANCELED, intent);
        } else {
            activity.getParent().setResult(Activity.RESULT_CANCELED, intent);
        }
        activity.finish();
    }
}
