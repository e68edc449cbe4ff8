/*
 * Item consumer that opens the details screen for the tapped note within the fragment's current
 * group.
 */
package app.notes.list;

import app.list.adapter.BaseListAdapter;
import com.dalvivel.android.component.notes.NotesFragment;
import com.dalvivel.android.component.notes.details.NoteDetailsActivity;
import com.dalvivel.android.model.Note;

public final class NoteOpenListener implements BaseListAdapter.ItemConsumer
{
    public final NotesFragment fragment;

    public final void accept(Object note) {
        NotesFragment fragment = this.fragment;
        // The cast assumes the adapter only delivers Note items; any other type throws
        // ClassCastException.
        NoteDetailsActivity.start(fragment.getActivity(), fragment.mGroup, (Note)note);
    }

    public NoteOpenListener(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

}
