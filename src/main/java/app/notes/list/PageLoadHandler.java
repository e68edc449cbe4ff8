/*
 * Side-effect step for each fetched notes page: it updates the view's pagination lock and, on a
 * first-page refresh, clears the cache session.
 */
package app.notes.list;

import com.dalvivel.android.data.api.dto.Page;

import io.reactivecache2.ProviderGroup;
import io.reactivex.functions.Consumer;

public final class PageLoadHandler implements Consumer<Object>
{
    public final NotesPresenter presenter;
    public final ProviderGroup session;
    public final boolean refresh;
    public final int pageNumber;

    public final void accept(Object notesPage) {
        NotesPresenter presenter = this.presenter;
        ProviderGroup session = this.session;
        boolean refresh = this.refresh;
        int pageNumber = this.pageNumber;
        Page page = (Page)notesPage;
        if (presenter.isViewAttached()) {
            NotesView view = (NotesView)presenter.getView();
            // The flag is the inverse of hasMore, e.g. a page with hasMore false sets the lock to
            // true and stops load-more.
            view.setPaginationLocked(true ^ page.hasMore());
        }
        // The evict call blocks until it finishes, so the cache is cleared before this page
        // continues down the stream.
        if (session != null && refresh && pageNumber == 1) {
            session.evict().blockingAwait();
        }
    }

    public PageLoadHandler(NotesPresenter notesPresenter, ProviderGroup session, boolean refresh, int number)
    {
        this.presenter = notesPresenter;
        this.session = session;
        this.refresh = refresh;
        this.pageNumber = number;
    }

}
