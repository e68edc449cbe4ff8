package app.notes.edit;

import com.dalvivel.android.component.notes.edit.EditNoteActivity;

import f.a.a.h_2;

/**
 * Dialog button callback that closes the edit screen without saving; unsaved changes are dropped.
 */
public final class EditNoteDiscardListener implements h_2.f_2 {
    public final EditNoteActivity activity;

    public EditNoteDiscardListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h_2 d, f.a.a.b_2 item) {
        activity.finish();
    }
}
