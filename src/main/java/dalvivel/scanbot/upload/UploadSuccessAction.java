/*
 * The completion callback for the upload request. If the view is still attached, it hides the
 * progress indicator and shows success; otherwise it does nothing, since an Action receives no
 * value.
 */
package dalvivel.scanbot.upload;

public final class UploadSuccessAction implements io.reactivex.functions.Action {
    public final UploadPresenter presenter;

    public UploadSuccessAction(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final UploadPresenter presenter = this.presenter;

        if (presenter.isViewAttached()) {
            presenter.getView().hideProgress();
            presenter.getView().showSuccess();
        }
    }
}
