package app.tasks.group;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.Task;

import i.b.i0.n;

import java.util.Objects;

/**
 * Maps the current user to an ACCEPT request on the task, assigning it to that user.
 */
public final class AcceptAssignmentFunction implements n {
    public final GroupTaskPresenter presenter;
    public final int groupId;
    public final Task task;

    public AcceptAssignmentFunction(final GroupTaskPresenter presenter, final int groupId, final Task task) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.task = task;
    }

    @Override
    public Object d(final Object value) {
        final UserDTO currentUser = (UserDTO) value;
        final RequestDTO requestDto = new RequestDTO.Builder()
                .status("ACCEPT")
                .source(currentUser)
                .target(currentUser)
                .build();
        final i.b.c_2 observable = presenter.apiService.createGroupTaskRequest(groupId, task.getId(), requestDto);
        // A null result from the API service fails here, before it is wrapped.
        Objects.requireNonNull(observable);
        return new i.b.j0.e.a.s<>(observable, null, observable);
    }
}
