/*
 * Works on a folder listing whose first page has already arrived. Each further page is fetched
 * with blockingFirst, so the calling thread blocks for every extra request.
 */
package app.files.actions;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.data.api.dto.Page;

import java.util.LinkedList;

import io.reactivex.functions.Function;

// Collect the items of the given page and of every following page.
public final class LoadAllPagesFunction implements Function {
    private final FilesPresenter presenter;
    private final int accountId;
    private final int groupId;
    private final int directoryId;

    public LoadAllPagesFunction(FilesPresenter presenter, int accountId, int groupId, int directoryId) {
        this.presenter = presenter;
        this.accountId = accountId;
        this.groupId = groupId;
        this.directoryId = directoryId;
    }

    @Override
    public final Object apply(Object object) {
        FilesPresenter presenter = this.presenter;
        Page<FileDTO> page = (Page<FileDTO>) object;
        LinkedList<FileDTO> files = new LinkedList<>();
        files.addAll(page.getItems());
        boolean hasMore = page.hasMore();
        // The input is taken as page 1, so the first extra request asks for page 2. For example,
        // if pages 1 and 2 report more and page 3 doesn't, pages 2 and 3 are fetched and the list
        // holds the items of all three pages in order.
        int pageNumber = 1;
        while (hasMore) {
            pageNumber++;
            // If a page request fails, blockingFirst throws out of apply, and the chain ends with
            // that error instead of a partial list.
            Page<FileDTO> nextPage = (Page<FileDTO>) presenter.apiService.getGroupDirectoryFiles(accountId, groupId,
                    directoryId, null, null, null, null, Integer.valueOf(pageNumber)).blockingFirst();
            files.addAll(nextPage.getItems());
            hasMore = nextPage.hasMore();
        }
        return files;
    }
}
