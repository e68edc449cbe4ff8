/*
 * Dialog button callback that hands control to the editing activity's returnResult; the dialog and
 * button arguments are not used.
 */
package app.discussions.edit.listeners;

import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class SaveDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final EditDiscussionActivity activity;

    public SaveDialogCallback(EditDiscussionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // All result handling stays in the activity; this class only connects the dialog button to
        // it.
        activity.returnResult();
    }
}
