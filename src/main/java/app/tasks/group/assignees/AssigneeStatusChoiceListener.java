/*
 * Maps the entry picked in the status dialog to a save of the request with a new status.
 */
package app.tasks.group.assignees;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;

public final class AssigneeStatusChoiceListener implements MaterialDialog.ListCallback {
    public final TaskAssigneesFragment fragment;
    public final RequestDTO request;

    public AssigneeStatusChoiceListener(TaskAssigneesFragment fragment, RequestDTO request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
        // Position 0 saves ACCEPT and position 1 saves REJECT; for any other position, such as 2,
        // nothing is sent.
        if (position != 0) {
            if (position == 1) {
                // The group and task ids come from the fragment, and the Builder copies the
                // request before changing only its status.
                AssigneesPresenter presenter = (AssigneesPresenter) fragment.getPresenter();
                int groupId = fragment.mGroupId;
                int taskId = fragment.mTaskId;
                presenter.saveRequest(groupId, taskId, new RequestDTO.Builder(request).status("REJECT").build());
            }
        } else {
            AssigneesPresenter presenter = (AssigneesPresenter) fragment.getPresenter();
            int groupId = fragment.mGroupId;
            int taskId = fragment.mTaskId;
            presenter.saveRequest(groupId, taskId, new RequestDTO.Builder(request).status("ACCEPT").build());
        }
    }
}
