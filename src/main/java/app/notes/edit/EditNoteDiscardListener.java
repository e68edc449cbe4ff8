/*
 * Dialog button callback that closes the edit note activity by finishing it; nothing is saved, and
 * the dialog and action arguments are ignored.
 */
package app.notes.edit;

import com.dalvivel.android.component.notes.edit.EditNoteActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class EditNoteDiscardListener implements MaterialDialog.SingleButtonCallback {
    public final EditNoteActivity activity;

    public EditNoteDiscardListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog d, DialogAction item) {
        activity.finish();
    }
}
