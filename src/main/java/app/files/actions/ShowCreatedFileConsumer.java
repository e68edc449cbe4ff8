package app.files.actions;

import io.reactivex.functions.Consumer;

public final class ShowCreatedFileConsumer implements Consumer {
    private final FilesPresenter presenter;

    public ShowCreatedFileConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the created notice only while the view is attached.
     */
    @Override
    public final void accept(Object object) {
        FilesPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            presenter.getView().advanceUploadCount();
        }
    }
}
