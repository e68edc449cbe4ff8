/*
 * Dialog button callback that ends the activity by calling finish. It ignores which dialog and
 * which action fired it, so any button wired to it closes the screen.
 */
package event.edit;

import com.dalvivel.android.component.events.edit.EditEventActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FinishDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final EditEventActivity activity;

    public FinishDialogCallback(EditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}
