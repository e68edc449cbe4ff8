/*
 * Ends the loading state on the view when a stream completes, and does nothing if the view has
 * been detached by then.
 */
package app.files.actions;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {
    private final FilesPresenter presenter;

    public HideProgressAction(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        FilesPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            presenter.getView().showLoadingDone();
        }
    }
}
