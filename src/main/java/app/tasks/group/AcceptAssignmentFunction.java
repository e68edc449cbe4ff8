/*
 * Turns the current user, emitted by an RxJava source, into a group task request with status
 * ACCEPT whose source and target are both that user. It is used as a flatMap step after the
 * current user is fetched, and the presenter's apiService sends the request for the stored group
 * and task.
 */
package app.tasks.group;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.Task;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import java.util.Objects;

public final class AcceptAssignmentFunction implements Function {
    public final GroupTaskPresenter presenter;
    public final int groupId;
    public final Task task;

    public AcceptAssignmentFunction(final GroupTaskPresenter presenter, final int groupId, final Task task) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.task = task;
    }

    @Override
    public Object apply(final Object value) {
        final UserDTO currentUser = (UserDTO) value;
        final RequestDTO requestDto = new RequestDTO.Builder()
                .status("ACCEPT")
                .source(currentUser)
                .target(currentUser)
                .build();
        final Completable observable = presenter.apiService.createGroupTaskRequest(groupId, task.getId(), requestDto);
        Objects.requireNonNull(observable);
        // toSingleDefault makes the request a Single that emits once the request completes, which
        // gives flatMap a value; that value is the Completable itself.
        return observable.toSingleDefault(observable);
    }
}
