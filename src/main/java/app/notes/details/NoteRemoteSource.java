/*
 * View contract for loading, showing and reporting errors about one Note.
 */
package app.notes.details;

import com.dalvivel.android.model.Note;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

public interface NoteRemoteSource extends MvpLceView<Note> {
}
