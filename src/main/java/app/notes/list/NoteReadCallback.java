/*
 * Realm transaction that writes one note, updating an existing row that has the same primary key.
 */
package app.notes.list;

import com.dalvivel.android.model.Note;

import io.realm.Realm;

public final class NoteReadCallback implements Realm.Transaction
{
    public final Note note;

    public final void execute(Realm realm) {
        Note copied = realm.copyToRealmOrUpdate(note);
    }

    public NoteReadCallback(Note dao) {
        this.note = dao;
    }
}
