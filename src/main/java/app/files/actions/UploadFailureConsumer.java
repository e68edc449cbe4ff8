package app.files.actions;

public final class UploadFailureConsumer implements i.b.i0.f_2<Throwable> {

    private final FilesPresenter presenter;

    public UploadFailureConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d(Throwable e) {
        // A progress-stream failure only ends the loading state. The upload's own result is
        // handled elsewhere.
        if (presenter.isViewAttached()) {
            presenter.getView().showLoadingDone();
        }
    }
}
