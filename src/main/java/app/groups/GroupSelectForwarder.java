/*
 * Adapter click listener for the groups dialog: a clicked group goes to the dialog's presenter,
 * which reloads it and reports it saved.
 */
package app.groups;

import com.dalvivel.android.component.groups.GroupsAdapter;
import com.dalvivel.android.component.groups.GroupsDialogFragment;
import com.dalvivel.android.model.Group;

public final class GroupSelectForwarder implements GroupsAdapter.GroupClickListener
{
    public final GroupsDialogFragment fragment;

    public GroupSelectForwarder(GroupsDialogFragment fragment) { this.fragment = fragment; }

    /**
     * The presenter is cast to GroupsPresenter, so any other presenter type throws
     * ClassCastException.
     */
    @Override
    public void onGroupClick(Group group)
    {
        ((GroupsPresenter) fragment.getPresenter()).saveGroup(group);
    }
}
