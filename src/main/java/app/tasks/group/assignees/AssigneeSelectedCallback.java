/*
 * When an assignee item is selected, a dialog asks which status to give that request.
 */
package app.tasks.group.assignees;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;

public final class AssigneeSelectedCallback implements BaseListAdapter.ItemConsumer {
    public final TaskAssigneesFragment fragment;

    public AssigneeSelectedCallback(TaskAssigneesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The adapter passes items untyped; here each one is cast to RequestDTO.
        RequestDTO request = (RequestDTO) obj;
        // The title is formatted with the target user's name and the entries come from the
        // task_statuses array; AssigneeStatusChoiceListener maps the chosen position to a status.
        new MaterialDialog.Builder(fragment.getActivity())
                .title(fragment.getString(R.string.title_dialog_attendee_status, request.getTarget().getName()))
                .items(R.array.task_statuses)
                .itemsCallback(new AssigneeStatusChoiceListener(fragment, request))
                .show();
    }
}
