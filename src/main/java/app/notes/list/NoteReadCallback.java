package app.notes.list;

import com.dalvivel.android.model.Note;

import app.realm.q;

public final class NoteReadCallback implements q.a_2
{
    public final Note note;

    /**
     * Copies the note into the realm inside the given transaction.
     */
    public final void a(q realm) {
        Note copied = realm.v(note);
    }

    public NoteReadCallback(Note dao) {
        this.note = dao;
    }
}
