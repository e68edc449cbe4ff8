/*
 * Given the current user, starts one create-request call per user in the set and folds all of them
 * into a single Completable.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.data.api.dto.UserDTO;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Set;

public final class RequestsBuilder implements Function {
    public final AssigneesPresenter presenter;
    public final Set users;
    public final int groupId;
    public final int taskId;

    public RequestsBuilder(AssigneesPresenter presenter, Set users, int groupId, int taskId) {
        this.presenter = presenter;
        this.users = users;
        this.groupId = groupId;
        this.taskId = taskId;
    }

    @Override
    public final Object apply(Object obj) {
        UserDTO currentUser = (UserDTO) obj;
        // flatMap runs the calls without waiting on each other, and toList emits once all have
        // succeeded. The Completable then completes, or it fails on the first error; an empty set
        // completes at once.
        Single requests = Observable.fromIterable(users)
                .flatMap(new RequestCreator(presenter, groupId, taskId, currentUser)).toList();
        return Completable.fromSingle(requests);
    }
}
