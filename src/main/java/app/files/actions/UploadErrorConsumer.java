package app.files.actions;

public final class UploadErrorConsumer implements i.b.i0.f_2<Throwable> {

    private final FilesPresenter presenter;

    public UploadErrorConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d(Throwable e) {
        // Errors arriving after the view detaches are dropped, so they are neither recorded nor
        // shown.
        if (presenter.isViewAttached()) {
            f.h.b.l.i_2 crashlytics = f.h.b.l.i_2.a();
            crashlytics.a.d("timestamp_millis", Long.toString(System.currentTimeMillis()));
            f.h.b.l.i_2.a().b(e);
            presenter.getView().showError(e);
        }
    }
}
