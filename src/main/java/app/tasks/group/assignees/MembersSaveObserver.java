/*
 * Follows the creation of assignee requests. On completion, or after showing the error on failure,
 * it reloads the list with pullToRefresh false, and it does all of this only while a view is
 * attached.
 */
package app.tasks.group.assignees;

import io.reactivex.observers.DisposableCompletableObserver;

public class MembersSaveObserver extends DisposableCompletableObserver {
    public final AssigneesPresenter presenter;

    public MembersSaveObserver(AssigneesPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        if (presenter.isViewAttached()) {
            presenter.getView().loadData(false);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(error, true);
            presenter.getView().loadData(false);
        }
    }
}
