/*
 * Watches a completable request and does nothing on success. On failure it shows the error and
 * then reloads the assignee list with the pull-to-refresh flag, but only while a view is attached.
 */
package app.tasks.group.assignees;

import io.reactivex.observers.DisposableCompletableObserver;

public class AssigneeRequestErrorObserver extends DisposableCompletableObserver {
    public final AssigneesPresenter presenter;

    public AssigneeRequestErrorObserver(AssigneesPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        // do nothing
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(error, true);
            presenter.getView().loadData(true);
        }
    }
}
