/*
 * Success handler that, while a view is attached, calls loadData(true) and then refreshList on the
 * view. The result itself is ignored, and with no view attached nothing happens.
 */
package app.tasks.group;

import io.reactivex.functions.Consumer;

public final class TaskLoadSuccessConsumer implements Consumer {
    public final GroupTaskPresenter presenter;

    public TaskLoadSuccessConsumer(final GroupTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        if (presenter.isViewAttached()) {
            presenter.getView().loadData(true);
            presenter.getView().refreshList();
        }
    }
}
