package app.tasks.edit.callbacks;

import com.dalvivel.android.component.tasks.edit.EditTaskActivity;

import app.dialog.ChoiceDialog;
import app.dialog.DialogAction;

/**
 * Dialog callback that finishes the activity's edit fragment with its result.
 */
public final class FinishEditTaskActionListener implements ChoiceDialog.ChoiceListener {
    public final EditTaskActivity activity;

    public FinishEditTaskActionListener(EditTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ChoiceDialog dialog, DialogAction action) {
        activity.fragment.finishWithResult();
    }
}
