/*
 * The error callback for the upload request. It casts the value to Throwable and, only if the view
 * is still attached, hides progress and shows the error; with a detached view the error is
 * dropped.
 */
package dalvivel.scanbot.upload;

public final class UploadErrorConsumer implements io.reactivex.functions.Consumer {
    public final UploadPresenter presenter;

    public UploadErrorConsumer(UploadPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void accept(Object e) {
        final UploadPresenter presenter = this.presenter;

        Throwable throwable = (Throwable) e;
        if (presenter.isViewAttached()) {
            presenter.getView().hideProgress();
            presenter.getView().showError(throwable);
        }
    }
}
