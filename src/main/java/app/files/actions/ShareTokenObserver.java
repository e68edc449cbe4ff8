/*
 * Handles a share-token request. On success it ignores the returned token DTO and asks the view to
 * show the share link for the file; on error it passes the error to handleError. Both happen only
 * with an attached view.
 */
package app.files.actions;

import com.dalvivel.android.data.api.dto.FileShareTokenDTO;
import com.dalvivel.android.model.File;

public class ShareTokenObserver extends io.reactivex.observers.DisposableSingleObserver<FileShareTokenDTO> {
    private final FilesPresenter presenter;
    private final File file;

    public ShareTokenObserver(FilesPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void onSuccess(FileShareTokenDTO fileShareTokenDTO) {
        if (presenter.isViewAttached()) {
            presenter.getView().showShareLink(file);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.handleError(error, true);
        }
    }

}
