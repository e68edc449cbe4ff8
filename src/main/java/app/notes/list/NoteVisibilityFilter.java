package app.notes.list;

import com.dalvivel.android.data.api.dto.NoteDTO;

import i.b.j0.j.a_2;

public final class NoteVisibilityFilter implements a_2.a_3 {
    public final static NoteVisibilityFilter instance = new NoteVisibilityFilter();

    public final boolean a(Object noteDto) {
        NoteDTO note = (NoteDTO)noteDto;
        // Templates and dashboard notes are left out of the list.
        return !(note.isTemplate() || note.isDashboard());
    }
}
