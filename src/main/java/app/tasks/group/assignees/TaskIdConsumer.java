/*
 * Stores the id of each emitted Task on the assignees view through setTaskId, and skips the call
 * when no view is attached.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.model.Task;

import io.reactivex.functions.Consumer;

public final class TaskIdConsumer implements Consumer {
    public final AssigneesPresenter presenter;

    public TaskIdConsumer(AssigneesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Task task = (Task) obj;
        if (presenter.isViewAttached()) {
            presenter.getView().setTaskId(task.getId());
        }
    }
}
