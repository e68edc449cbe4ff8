/*
 * Reports the result of a queued download. Each emitted Uri makes the view show the file as
 * downloaded, and an error goes to the presenter's handleError. Completion does nothing, and both
 * callbacks are skipped when no view is attached.
 */
package app.files.actions;

import android.net.Uri;

import com.dalvivel.android.model.File;

public class DownloadObserver extends io.reactivex.observers.DisposableObserver<Uri> {

    private final FilesPresenter presenter;
    private final File file;

    public DownloadObserver(FilesPresenter presenter, File file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void onNext(Uri uri) {
        if (presenter.isViewAttached()) {
            presenter.getView().showDownloaded(file);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.handleError(error, true);
        }
    }

    @Override
    public void onComplete() {
    }
}
