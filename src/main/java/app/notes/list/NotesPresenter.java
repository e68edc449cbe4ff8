/*
 * Presenter for a group's note list. loadNotes fetches one page, updates the pagination lock and
 * filters and converts its notes. Without a search it also runs the result through a cache keyed
 * by page and group. createNote posts a note and reloads the list when the post completes.
 */
package app.notes.list;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.NoteDTO;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Note;

import app.presenter.BasePresenter;
import io.reactivecache2.ProviderGroup;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotesPresenter extends BasePresenter<NotesView, List<Note>> {

    public NotesPresenter(final DalvivelApiService apiService) {
        super(apiService);
    }

    public void loadNotes(final boolean swipeRefresh, final int groupId, final int page, final String nameSearchCondition) {
        // With no scope there is no cache session, and every load goes straight to the API.
        final ProviderGroup realmSession = scope != null ? scope.providerGroup().withKey("notes2") : null;
        Single<List<Note>> observable = apiService.getGroupNotes(groupId, page, nameSearchCondition)
                .doOnNext(new PageLoadHandler(this, realmSession, swipeRefresh, page))
                .flatMapIterable(Page::getItems) // emit NoteDTO one by one and not dispatch collection
                .filter(NoteVisibilityFilter.instance)
                .map(Note::new)
                .toList();
        // Search results are never cached, so a filtered page cannot replace the plain page stored
        // under the same key.
        if (realmSession != null && nameSearchCondition == null) {
            SingleTransformer transformer;
            // A page 1 swipe refresh takes replace, every other load takes readWithLoader; both use the same key.
            if (swipeRefresh && page == 1) {
                // The key joins page and group, e.g. page 2 of group 17 gives "2@17"; replace
                // stores fresh data, while readWithLoader serves cached data and uses the API when
                // none exists.
                String cacheKey = page + "@" + groupId;
                transformer = realmSession.replace(cacheKey);
            } else {
                String cacheKey = page + "@" + groupId;
                transformer = realmSession.readWithLoader(cacheKey);
            }
            observable = observable.compose(transformer);
        }
        // The last flag is true only for pages after the first, e.g. false for page 1 and true for
        // page 3.
        subscribe(observable.toObservable(), swipeRefresh, page > 1);
    }

    /**
     * Posts the note to the group; once the server has stored it, the list is loaded again.
     */
    public void createNote(final Group group, final NoteDTO note) {
        apiService.createGroupNote(group.getId(), note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new LoadDoneHandler(this))
                .subscribe(new NotesSubscriber(this));
    }
}
