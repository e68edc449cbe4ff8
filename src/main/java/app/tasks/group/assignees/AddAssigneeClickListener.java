/*
 * Opens a dialog for adding assignees and fills it asynchronously with the group's members who are
 * not yet assignees. The dialog is shown at once with an empty choice adapter. MembersConsumer
 * later passes the filtered list to the view, failures go to ErrorConsumer, and the OK button
 * hands the picks to AddAssigneesDialogCallback.
 */
package app.tasks.group.assignees;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.component.users.UsersChoiceDialogAdapter;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.User;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class AddAssigneeClickListener implements View.OnClickListener {
    public final TaskAssigneesFragment fragment;

    public AddAssigneeClickListener(TaskAssigneesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new adapter is made on every click and kept on the fragment, because the dialog
        // callback reads the chosen users from this same instance.
        fragment.usersChoiceAdapter = new UsersChoiceDialogAdapter(fragment.getActivity());
        new MaterialDialog.Builder(fragment.getActivity())
                .title(R.string.title_assignees_add)
                .adapter(fragment.usersChoiceAdapter, null)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new AddAssigneesDialogCallback(fragment))
                .show();
        AssigneesPresenter presenter = (AssigneesPresenter) fragment.getPresenter();
        int groupId = fragment.mGroupId;
        // Example: members 1, 2 and 3, with an existing request targeting user 2, yield users 1
        // and 3; the filter and the mapping run on the IO thread.
        presenter.apiService.getGroupMembers(groupId).subscribeOn(Schedulers.io()).flatMap(Observable::fromIterable)
                .filter(new NotAssigneePredicate(presenter))
                .map((Function<UserDTO, User>) User::new).toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MembersConsumer(presenter), new ErrorConsumer(presenter));
    }
}
