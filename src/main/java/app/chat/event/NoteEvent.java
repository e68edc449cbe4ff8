/*
 * Event that carries one Note, set when it is constructed.
 */
package app.chat.event;

import com.dalvivel.android.model.Note;

public class NoteEvent {
    public final Note note;

    public NoteEvent(Note note) {
        this.note = note;
    }
}
