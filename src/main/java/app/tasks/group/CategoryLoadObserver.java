/*
 * Relays the outcome of a one-shot request that yields a TaskCategoryDTO to the group tasks view
 * held by the presenter, and does nothing once that view has detached.
 */
package app.tasks.group;

import com.dalvivel.android.data.api.dto.TaskCategoryDTO;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Hides progress either way; a loaded category triggers a non-refresh reload, while a failure is
 * shown.
 */
public class CategoryLoadObserver extends DisposableSingleObserver<TaskCategoryDTO> {
    public final GroupTaskPresenter presenter;

    public CategoryLoadObserver(GroupTaskPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(TaskCategoryDTO taskCategory) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideProgress();
            // The emitted category itself is not used; the view reloads its whole data set
            // instead.
            presenter.getView().loadData(false);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideProgress();
            // The true flag is MvpLceView's pullToRefresh argument for how the error is displayed.
            presenter.getView().showError(error, true);
        }
    }
}
