package app.notes.edit;

import com.dalvivel.android.component.notes.edit.EditNoteActivity;

import f.a.a.h_2;

/**
 * Dialog button callback that saves the note through the edit activity, ignoring which button
 * fired.
 */
public final class EditNoteSaveListener implements h_2.f_2 {
    public final EditNoteActivity activity;

    public EditNoteSaveListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h_2 d, f.a.a.b_2 item) {
        activity.saveNote();
    }
}
