/*
 * Dialog button callback that closes the edit activity directly, without going through the
 * fragment, so no result is set here.
 */
package app.tasks.edit.callbacks;

import com.dalvivel.android.component.tasks.edit.EditTaskActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public final class FinishEditTaskListener implements MaterialDialog.SingleButtonCallback {
    public final EditTaskActivity activity;

    public FinishEditTaskListener(EditTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        activity.finish();
    }
}
