package app.tasks.group;

import i.b.i0.f_2;

/**
 * Shows an error only while the presenter reports a view. Otherwise the error is dropped.
 */
public final class TaskPresenterErrorConsumer implements f_2 {
    public final GroupTaskPresenter presenter;

    public TaskPresenterErrorConsumer(final GroupTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d(Object throwable) {
        if (presenter.d())
            presenter.c().showError((Throwable) throwable, true);
    }
}
