package app.files.actions;

import io.reactivex.functions.Consumer;

public final class ShowCreatedFileConsumer implements Consumer {
    private final FilesPresenter presenter;

    public ShowCreatedFileConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called for each file of an upload batch once it is uploaded: advances the upload dialog's
     * count, only while the view is attached.
     */
    @Override
    public final void accept(Object object) {
        FilesPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            presenter.getView().advanceUploadCount();
        }
    }
}
