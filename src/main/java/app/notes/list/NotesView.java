package app.notes.list;

import com.dalvivel.android.model.Note;

import app.view.MvpView;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

/**
 * View for the notes list, adding spinner control and the pagination lock to the list view contracts.
 */
public interface NotesView extends MvpLceView<List<Note>>, MvpView<List<Note>> {
    void showLoading();

    void hideLoading();

    void setPaginationLocked(boolean paginationLocked);
}
