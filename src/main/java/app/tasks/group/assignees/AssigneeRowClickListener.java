/*
 * Click handler holding one request and its adapter. A click forwards that request to onDelete of
 * the adapter's delete listener, which must be a DeleteListener for the cast to succeed.
 */
package app.tasks.group.assignees;

import android.view.View;

import com.dalvivel.android.component.tasks.assignees.TaskAssigneesAdapter;
import com.dalvivel.android.component.tasks.assignees.TaskAssigneesFragment.DeleteListener;
import com.dalvivel.android.data.api.dto.RequestDTO;

public final class AssigneeRowClickListener implements View.OnClickListener {
    public final TaskAssigneesAdapter adapter;
    public final RequestDTO request;

    public AssigneeRowClickListener(TaskAssigneesAdapter adapter, RequestDTO request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        ((DeleteListener) adapter.deleteListener).onDelete(request);
    }
}
