package app.tasks.group;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Shows the created task by the id given at construction, then refreshes the list; progress is
 * hidden on both outcomes.
 */
public class TaskCreatedObserver extends DisposableCompletableObserver {
    public final GroupTaskPresenter presenter;
    public final long taskId;

    public TaskCreatedObserver(GroupTaskPresenter presenter, long taskId) {
        super();
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public void onComplete() {
        if (presenter.isViewAttached()) {
            presenter.getView().showCategoryDeleted(taskId);
            presenter.getView().refreshList();
            presenter.getView().hideProgress();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideProgress();
        }
    }
}
