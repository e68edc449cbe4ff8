/*
 * Click handler for an assignee row that marks that row's request as accepted through the
 * assignees presenter.
 */
package app.tasks.group.assignees;

import android.view.View;

import com.dalvivel.android.component.tasks.assignees.TaskAssigneesAdapter;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment.DeleteListener;
import com.dalvivel.android.data.api.dto.RequestDTO;

public final class AcceptAssigneeClickListener implements View.OnClickListener {
    public final TaskAssigneesAdapter adapter;
    public final RequestDTO request;

    public AcceptAssigneeClickListener(TaskAssigneesAdapter adapter, RequestDTO request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        // The owning fragment is reached through the adapter's delete listener, whose this$0 field
        // holds it; the cast throws unless that listener is a DeleteListener.
        TaskAssigneesFragment fragment = ((DeleteListener) adapter.deleteListener).this$0;
        AssigneesPresenter presenter = (AssigneesPresenter) fragment.getPresenter();
        int groupId = fragment.mGroupId;
        int taskId = fragment.mTaskId;
        // The Builder copies the existing request and replaces only its status.
        presenter.saveRequest(groupId, taskId, new RequestDTO.Builder(request).status("ACCEPT").build());
    }
}
