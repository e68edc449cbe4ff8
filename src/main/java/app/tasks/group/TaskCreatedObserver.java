package app.tasks.group;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Removes the deleted category, by the id given at construction, from the list, then refreshes
 * it, or shows the error; progress is hidden on both outcomes.
 */
public class TaskCreatedObserver extends DisposableCompletableObserver {
    public final GroupTaskPresenter presenter;
    public final long categoryId;

    public TaskCreatedObserver(GroupTaskPresenter presenter, long categoryId) {
        super();
        this.presenter = presenter;
        this.categoryId = categoryId;
    }

    @Override
    public void onComplete() {
        if (presenter.isViewAttached()) {
            presenter.getView().showCategoryDeleted(categoryId);
            presenter.getView().refreshList();
            presenter.getView().hideProgress();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideProgress();
            presenter.getView().showError(error, true);
        }
    }
}
