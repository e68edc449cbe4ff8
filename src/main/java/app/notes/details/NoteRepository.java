/*
 * Presenter that fetches or saves one group note through the API service and passes the result to
 * its BasePresenter subscription. Each fetched DTO has null contents replaced by empty strings
 * before it becomes a Note.
 */
package app.notes.details;

import app.presenter.BasePresenter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.NoteDTO;
import com.dalvivel.android.model.Note;

public class NoteRepository extends BasePresenter<NoteRemoteSource, Note> {
    public NoteRepository(DalvivelApiService apiService) {
        super(apiService);
    }

    public void loadNote(final boolean pullToRefresh, final int groupId, final int noteId) {
        // The pull-to-refresh flag goes to subscribe unchanged, and the third argument is always
        // false here.
        subscribe(apiService.getGroupNote(groupId, noteId)
                .map(NoteDtoNormalizer.INSTANCE)
                .map(Note::new)
                .toObservable(), pullToRefresh, false);
    }

    /**
     * Saves the note at its id, then shows the stored copy and announces it on the event bus.
     */
    public void saveNote(final int groupId, final int noteId, final NoteDTO note) {
        // andThen starts the fetch only after the save completes, so a failed save emits its error
        // and skips both the reload and the event.
        subscribe(apiService.saveGroupNote(groupId, noteId, note)
                .andThen(apiService.getGroupNote(groupId, noteId))
                .map(NoteContentNormalizer.INSTANCE)
                .map(Note::new)
                .doOnSuccess(NoteEventPoster.INSTANCE)
                .toObservable(), false, false);
    }
}
