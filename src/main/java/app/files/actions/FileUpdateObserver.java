/*
 * Handles a finished file operation. On completion it hides loading, reports the file to the view
 * through onFileDeleted and calls loadData(true). On error it hides loading before passing the
 * error to handleError. Nothing happens without an attached view.
 */
package app.files.actions;

import com.dalvivel.android.model.File;

public class FileUpdateObserver extends io.reactivex.observers.DisposableCompletableObserver {

    private final FilesPresenter presenter;
    private final File file;

    public FileUpdateObserver(FilesPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void onComplete() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().onFileDeleted(file);
            presenter.getView().loadData(true);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.handleError(error, true);
        }
    }
}
