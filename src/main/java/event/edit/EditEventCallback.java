/*
 * Dialog button callback that calls saveEvent on the activity. It ignores which dialog and which
 * action fired it, so any button wired to it saves.
 */
package event.edit;

import com.dalvivel.android.component.events.edit.EditEventActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class EditEventCallback implements MaterialDialog.SingleButtonCallback {
    public final EditEventActivity activity;

    public EditEventCallback(EditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.saveEvent();
    }
}
