package app.notes.details;

import app.presenter.BasePresenter;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Note;

/**
 * Presenter for a single note, wired to the API service passed to the base presenter.
 */
public class NoteRepository extends BasePresenter<NoteRemoteSource, Note> {
    public NoteRepository(DalvivelApiService apiService) {
        super(apiService);
    }
}
