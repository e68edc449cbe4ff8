/*
 * For each chosen User, creates a new task request with status ACCEPT. Its source is the current
 * user, and its target is a UserDTO carrying only that user's id.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.User;

import io.reactivex.functions.Function;

public final class RequestCreator implements Function {
    public final AssigneesPresenter presenter;
    public final int groupId;
    public final int taskId;
    public final UserDTO source;

    public RequestCreator(AssigneesPresenter presenter, int groupId, int taskId, UserDTO source) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.taskId = taskId;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        User user = (User) obj;
        // toObservable lets RequestsBuilder merge this call with the others through flatMap.
        return presenter.apiService.createGroupTaskRequest(groupId, taskId,
                new RequestDTO.Builder().status("ACCEPT").source(source)
                        .target(new UserDTO.Builder().id(user.getId()).build()).build()).toObservable();
    }
}
