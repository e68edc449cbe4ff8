/*
 * Pairs a Task with the current User by passing the task through unchanged; the user serves only
 * to set the current user id on the view, when one is attached.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.model.Task;
import com.dalvivel.android.model.User;

import io.reactivex.functions.BiFunction;

public final class TaskUserCombiner implements BiFunction {
    public final AssigneesPresenter presenter;

    public TaskUserCombiner(AssigneesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Task task = (Task) obj;
        User user = (User) obj2;
        if (presenter.isViewAttached()) {
            presenter.getView().setCurrentUserId(user.getId());
        }
        return task;
    }
}
