/*
 * Runs for each fetched page of files. It tells the view whether the listing has no more pages. On
 * a forced refresh of page 1 with caching enabled, it clears the cache group before the page
 * continues down the chain.
 */
package app.files.actions;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.Page;

public final class PageLoadConsumer implements io.reactivex.functions.Consumer<Page<FileDTO>> {

    private final FilesPresenter presenter;
    private final io.reactivecache2.ProviderGroup callback;
    private final boolean refreshFirstPage;
    private final int pageNumber;

    public PageLoadConsumer(FilesPresenter presenter, io.reactivecache2.ProviderGroup callback, boolean refreshFirstPage, int pageNumber) {
        this.presenter = presenter;
        this.callback = callback;
        this.refreshFirstPage = refreshFirstPage;
        this.pageNumber = pageNumber;
    }

    @Override
    public void accept(Page<FileDTO> filePage) {
        if (presenter.isViewAttached()) {
            presenter.getView().showErrorState(!filePage.hasMore());
        }
        if (callback != null && refreshFirstPage && pageNumber == 1) {
            // Eviction blocks the main thread until the cache group is cleared.
            callback.evict().blockingAwait();
        }
    }
}
