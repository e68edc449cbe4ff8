/*
 * Click handler bound to one note and its adapter; a tap hands the note to the adapter's
 * actionsListener, if one is set.
 */
package app.notes.list;

import android.view.View;

import app.util.callback.ValueCallback2;
import com.dalvivel.android.component.notes.NotesAdapter;
import com.dalvivel.android.model.Note;

public final class NoteClickListener implements View.OnClickListener
{
    public final NotesAdapter adapter;
    public final Note note;

    public final void onClick(View view)
    {
        ValueCallback2<Note> listener = adapter.actionsListener;
        // The actions listener is optional; when none is set, the click does nothing.
        if (listener != null) {
            listener.onValue(note);
        }
    }

    public NoteClickListener(NotesAdapter adapter, Note note)
    {
        this.adapter = adapter;
        this.note = note;
    }
}
