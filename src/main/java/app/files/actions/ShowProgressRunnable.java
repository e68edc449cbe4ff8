/*
 * Shows the upload dialog at a fixed percent out of 100 when run, but only while the view is
 * attached. The percent is set at construction, so each progress step needs its own instance.
 */
package app.files.actions;

public final class ShowProgressRunnable implements Runnable {
    private final FilesPresenter presenter;
    private final int percent;

    public ShowProgressRunnable(FilesPresenter presenter, int percent) {
        this.presenter = presenter;
        this.percent = percent;
    }

    @Override
    public final void run() {
        int percent = this.percent;
        FilesPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            presenter.getView().showUploadDialog(percent, 100, false);
        }
    }
}
