/*
 * Dialog button callback that makes the activity's edit fragment finish with its result, whatever
 * button was pressed.
 */
package app.tasks.edit.callbacks;

import com.dalvivel.android.component.tasks.edit.EditTaskActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public final class FinishEditTaskActionListener implements MaterialDialog.SingleButtonCallback {
    public final EditTaskActivity activity;

    public FinishEditTaskActionListener(EditTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        activity.fragment.finishWithResult();
    }
}
