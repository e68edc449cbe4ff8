/*
 * When the completable finishes, reloads the group tasks view with the pull-to-refresh flag set;
 * on failure it shows the error instead. Both steps are skipped once the view has detached.
 */
package app.tasks.group;

import io.reactivex.observers.DisposableCompletableObserver;

public class TaskCreateObserver extends DisposableCompletableObserver {
    public final GroupTaskPresenter presenter;

    public TaskCreateObserver(GroupTaskPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        if (presenter.isViewAttached()) {
            presenter.getView().loadData(true);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().showError(error, true);
        }
    }
}
