package dalvivel.scanbot.upload;

public final class UploadDoneConsumer implements i.b.i0.f_2 {
    public final UploadPresenter presenter;

    public UploadDoneConsumer(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Hides the progress indicator without checking that the view is still attached.
     */
    @Override
    public final void d(Object error) {
        presenter.c().hideProgress();
    }
}
