package app.notes.details;

import com.dalvivel.android.model.Note;

import f.i.a.c.g.d_2;

/**
 * View contract for displaying a single note; adds nothing of its own.
 */
public interface NoteRemoteSource extends d_2<Note> {
}
