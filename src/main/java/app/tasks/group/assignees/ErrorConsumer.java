/*
 * Error handler for Rx subscriptions that shows the throwable on the assignees view with the
 * pull-to-refresh flag, if a view is attached.
 */
package app.tasks.group.assignees;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final AssigneesPresenter presenter;

    public ErrorConsumer(AssigneesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        if (presenter.isViewAttached()) {
            presenter.getView().showError(error, true);
        }
    }
}
