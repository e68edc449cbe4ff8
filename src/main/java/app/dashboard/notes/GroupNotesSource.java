/*
 * Loads one page of group dashboard notes: each response updates pagination through
 * LastPageNotifier, its items are wrapped as Note, and the gathered list goes to the parent's
 * subscribe logic.
 */
package app.dashboard.notes;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.Note;

import java.util.List;

import app.notes.list.NotesPresenter;

import io.reactivex.Single;

public class GroupNotesSource extends NotesPresenter {

    public GroupNotesSource(DalvivelApiService apiService) {
        super(apiService);
    }

    @Override
    public void loadNotes(boolean force, int targetId, int page, String type) {
        // Pagination is updated before the items are flattened, so the view learns whether more
        // pages exist for every page that arrives.
        Single<List<Note>> observable = this.apiService.getGroupDashboards(targetId, page)
    	    .doOnNext(new LastPageNotifier(this))
    	            .flatMapIterable(Page::getItems).map(Note::new).toList();
        // The last argument is false for page 1 and true for page 2 onward.
        subscribe(observable.toObservable(), force, page > 1);
    }

}
