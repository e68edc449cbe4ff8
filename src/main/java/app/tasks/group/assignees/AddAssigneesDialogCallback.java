/*
 * Turns the users picked in the add-assignees dialog into new task requests, one per user, each
 * sent in the name of the current user.
 */
package app.tasks.group.assignees;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.model.User;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

public final class AddAssigneesDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final TaskAssigneesFragment fragment;

    public AddAssigneesDialogCallback(TaskAssigneesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        AssigneesPresenter presenter = (AssigneesPresenter) fragment.getPresenter();
        int groupId = fragment.mGroupId;
        int taskId = fragment.mTaskId;
        // This is the set filled by the choice adapter created in AddAssigneeClickListener.
        Set<User> users = fragment.usersChoiceAdapter.addedUsers;
        // With nothing picked, no loading state is shown and no request is made.
        if (!users.isEmpty()) {
            presenter.getView().showLoading(false);
            Single currentUser = presenter.apiService.getCurrentUser().subscribeOn(Schedulers.io());
            RequestsBuilder requestsBuilder = new RequestsBuilder(presenter, users, groupId, taskId);
            // The current user is fetched first because every new request names them as its
            // source. MembersSaveObserver reloads the list when all requests finish or when one
            // fails.
            currentUser.flatMapCompletable(requestsBuilder)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MembersSaveObserver(presenter));
        }
    }
}
