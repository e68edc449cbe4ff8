package app.tasks.group;

import i.b.i0.f_2;

/**
 * Enables the screen and refreshes the list after a load, only while the presenter reports a view.
 */
public final class TaskLoadSuccessConsumer implements f_2 {
    public final GroupTaskPresenter presenter;

    public TaskLoadSuccessConsumer(final GroupTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d(Object result) {
        if (presenter.d()) {
            presenter.c().setEnabledState(true);
            presenter.c().refreshList();
        }
    }
}
