/*
 * Runs on each fetched page before its items are mapped. It sets the view's paging lock from the
 * page's more flag. On a cached load of page 1 it also clears the cache group that holds the
 * pages.
 */
package app.discussions;

import com.dalvivel.android.data.api.dto.Page;

import io.reactivecache2.ProviderGroup;
import io.reactivex.functions.Consumer;

/**
 * Updates the loading state based on the provided (loaded) page.
 */
public final class PageLoadedConsumer implements Consumer<Object> {

    public final DiscussionsPresenter presenter;
    public final ProviderGroup pagingCallback;
    public final boolean useCache;
    public final int page;

    public PageLoadedConsumer(DiscussionsPresenter presenter, ProviderGroup pagingCallback, boolean useCache, int page) {
        this.presenter = presenter;
        this.pagingCallback = pagingCallback;
        this.useCache = useCache;
        this.page = page;
    }

    @Override public final void accept(Object o) {
        final Page page = (Page) o;
        if (presenter.isViewAttached()) {
            // hasMore false locks paging, which stops LoadMoreListener from requesting further
            // pages.
            presenter.getView().setPaginationLocked(!page.hasMore());
        }
        // Only a cached first-page load clears the group. blockingAwait holds this thread until
        // the eviction ends, so it finishes before the page's items move on.
        if (pagingCallback != null && useCache && this.page == 1) {
            pagingCallback.evict().blockingAwait();
        }
    }
}
