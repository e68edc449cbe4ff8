package dalvivel.scanbot.upload;

public final class UploadErrorConsumer implements i.b.i0.f_2 {
    public final UploadPresenter presenter;

    public UploadErrorConsumer(UploadPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void d(Object e) {
        final UploadPresenter presenter = this.presenter;

        Throwable throwable = (Throwable) e;
        // If the view is gone, the error is dropped without being shown.
        if (presenter.d()) {
            presenter.c().hideProgress();
            presenter.c().showError(throwable);
        }
    }
}
