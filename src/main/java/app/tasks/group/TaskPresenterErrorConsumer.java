/*
 * Error handler that shows the throwable on the presenter's view with true as the second argument,
 * and drops the error when no view is attached.
 */
package app.tasks.group;

import io.reactivex.functions.Consumer;

public final class TaskPresenterErrorConsumer implements Consumer {
    public final GroupTaskPresenter presenter;

    public TaskPresenterErrorConsumer(final GroupTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object throwable) {
        if (presenter.isViewAttached())
            presenter.getView().showError((Throwable) throwable, true);
    }
}
