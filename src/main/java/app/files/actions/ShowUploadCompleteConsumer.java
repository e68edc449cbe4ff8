/*
 * Reloads the file list once an upload finishes. The emitted value is not used, and nothing
 * happens if the view has been detached.
 */
package app.files.actions;

import io.reactivex.functions.Consumer;

public final class ShowUploadCompleteConsumer implements Consumer {
    private final FilesPresenter presenter;

    public ShowUploadCompleteConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        FilesPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            presenter.getView().loadData(true);
        }
    }
}
