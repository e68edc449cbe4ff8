/*
 * Click handler bound to one note and its adapter; a tap passes the note to the adapter's
 * itemListener, which decides what happens.
 */
package app.notes.list;

import android.view.View;

import app.list.adapter.BaseListAdapter;
import com.dalvivel.android.component.notes.NotesAdapter;
import com.dalvivel.android.model.Note;

public final class NoteActionClickListener implements View.OnClickListener
{
    public final NotesAdapter adapter;
    public final Note note;

    public final void onClick(View view)
    {
        BaseListAdapter adapter = this.adapter;
        Note note = this.note;
        // There is no null check here, so the adapter's itemListener must be set before any click
        // arrives.
        adapter.itemListener.accept(note);
    }

    public NoteActionClickListener(NotesAdapter adapter, Note note)
    {
        this.adapter = adapter;
        this.note = note;
    }
}
