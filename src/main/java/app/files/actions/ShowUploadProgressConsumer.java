/*
 * Logs each upload progress value as a percent and passes it to the view. While the view is
 * detached nothing is logged or shown, and the value must be an Integer or the cast fails.
 */
package app.files.actions;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ShowUploadProgressConsumer implements Consumer {
    private final FilesPresenter presenter;

    public ShowUploadProgressConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        FilesPresenter presenter = this.presenter;
        Integer progress = (Integer) object;
        if (presenter.isViewAttached()) {
            Log.i(FilesPresenter.TAG, "Upload progress: " + progress + "%");
            presenter.getView().showUploadProgress(progress);
        }
    }
}
