/*
 * Dialog button callback that makes the edit note activity save its note when the button is
 * pressed; the dialog and action arguments are ignored.
 */
package app.notes.edit;

import com.dalvivel.android.component.notes.edit.EditNoteActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class EditNoteSaveListener implements MaterialDialog.SingleButtonCallback {
    public final EditNoteActivity activity;

    public EditNoteSaveListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog d, DialogAction item) {
        activity.saveNote();
    }
}
