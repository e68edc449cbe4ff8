/*
 * Given a Task, fetches its requests by group id and task id. single(emptyList()) yields the one
 * emitted list, an empty list if the source emits nothing, and an error if it emits more than one
 * item.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.model.Task;

import io.reactivex.functions.Function;

import java.util.Collections;

public final class GroupTaskRequestsFetcher implements Function {
    public final AssigneesPresenter presenter;

    public GroupTaskRequestsFetcher(AssigneesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        Task task = (Task) obj;
        return presenter.apiService.getGroupTaskRequests(task.getGroup().getId(), task.getId())
                .single(Collections.emptyList());
    }
}
