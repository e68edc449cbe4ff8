/*
 * Error handler for the upload progress stream: it only marks loading as done, without showing the
 * error, and only while a view is attached.
 */
package app.files.actions;

public final class UploadFailureConsumer implements io.reactivex.functions.Consumer<Throwable> {

    private final FilesPresenter presenter;

    public UploadFailureConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoadingDone();
        }
    }
}
