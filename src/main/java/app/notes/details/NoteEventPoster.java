package app.notes.details;

import app.chat.event.NoteEvent;
import com.dalvivel.android.model.Note;

import i.b.i0.f_2;
import l.a.a.c_2;

/**
 * Posts every received note as a NoteEvent on the shared event bus, one event per note.
 */
public final class NoteEventPoster implements f_2<Note> {
    public static final NoteEventPoster INSTANCE = new NoteEventPoster();

    @Override
    public final void d(Note note) {
        c_2.b().f(new NoteEvent(note));
    }
}
