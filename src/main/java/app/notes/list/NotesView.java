package app.notes.list;

import com.dalvivel.android.model.Note;

import app.view.MvpView;
import f.i.a.c.g.d_2;

import java.util.List;

/**
 * View for the notes list, adding spinner control to the list view contracts.
 */
public interface NotesView extends d_2<List<Note>>, MvpView<List<Note>> {
    void showLoading();

    void hideLoading();
}
