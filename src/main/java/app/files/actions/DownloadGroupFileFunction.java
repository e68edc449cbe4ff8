/*
 * Ignores its input and returns the download request for the file given at construction, so it can
 * follow any upstream value in a chain.
 */
package app.files.actions;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.File;

import io.reactivex.functions.Function;

public final class DownloadGroupFileFunction implements Function {
    private final DalvivelApiService service;
    private final File file;

    public DownloadGroupFileFunction(DalvivelApiService service, File file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public final Object apply(Object object) {
        // The account, group and file ids all come from the stored file.
        return service.downloadGroupFile(file.getAccountId(), file.getGroupId(), file.getId());
    }
}
