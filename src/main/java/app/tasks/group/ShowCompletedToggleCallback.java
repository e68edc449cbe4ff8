/*
 * Dialog button callback that copies the state of the dialog's prompt checkbox into the fragment's
 * mShowCompleted flag and then reloads the fragment's data.
 */
package app.tasks.group;

import com.dalvivel.android.component.tasks.TasksFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowCompletedToggleCallback implements MaterialDialog.SingleButtonCallback {
    public final TasksFragment fragment;

    public ShowCompletedToggleCallback(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        fragment.mShowCompleted = dialog.isPromptCheckBoxChecked();
        // loadData(false) runs after the flag is set.
        fragment.loadData(false);
    }
}
