/*
 * Wraps each note it receives in a NoteEvent and posts it on the default EventBus, so that bus's
 * subscribers are told about it.
 */
package app.notes.details;

import app.chat.event.NoteEvent;
import com.dalvivel.android.model.Note;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class NoteEventPoster implements Consumer<Note> {
    public static final NoteEventPoster INSTANCE = new NoteEventPoster();

    @Override
    public final void accept(Note note) {
        EventBus.getDefault().post(new NoteEvent(note));
    }
}
