package app.tasks.edit.callbacks;

import com.dalvivel.android.component.tasks.edit.EditTaskActivity;

import app.dialog.ChoiceDialog;
import app.dialog.DialogAction;

/**
 * Dialog callback that closes the edit activity without returning a result.
 */
public final class FinishEditTaskListener implements ChoiceDialog.ChoiceListener {
    public final EditTaskActivity activity;

    public FinishEditTaskListener(EditTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ChoiceDialog dialog, DialogAction action) {
        activity.finish();
    }
}
