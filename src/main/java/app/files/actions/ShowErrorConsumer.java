package app.files.actions;

import io.reactivex.functions.Consumer;

// Hide the progress and show the error if the view is still attached.
public final class ShowErrorConsumer implements Consumer {
    private final FilesPresenter presenter;

    public ShowErrorConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        FilesPresenter presenter = this.presenter;
        Throwable throwable = (Throwable) object;
        if (presenter.isViewAttached()) {
            presenter.getView().showLoadingDone();
            presenter.getView().showError(throwable, true);
        }
    }
}
