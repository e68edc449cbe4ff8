/*
 * Dialog button callback that closes the editing activity by calling finish, whichever dialog or
 * button triggered it.
 */
package app.discussions.edit.listeners;

import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FinishDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final EditDiscussionActivity activity;

    public FinishDialogCallback(EditDiscussionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Finishes directly and does not go through returnResult.
        activity.finish();
    }
}
