/*
 * With a view attached, marks loading as done and then calls loadData(true); with no view it does
 * nothing.
 */
package app.files.actions;

public final class FinishLoadingAction implements io.reactivex.functions.Action {

    private final FilesPresenter presenter;

    public FinishLoadingAction(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.getView().showLoadingDone();
            presenter.getView().loadData(true);
        }
    }
}
