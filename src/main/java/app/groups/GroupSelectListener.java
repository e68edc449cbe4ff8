/*
 * Adapter click listener that forwards a clicked group to the dialog's GroupsPresenter for saving.
 * It behaves exactly like GroupSelectForwarder.
 */
package app.groups;

import com.dalvivel.android.component.groups.GroupsAdapter;
import com.dalvivel.android.component.groups.GroupsDialogFragment;
import com.dalvivel.android.model.Group;

public final class GroupSelectListener implements GroupsAdapter.GroupClickListener
{
    public final GroupsDialogFragment fragment;

    public GroupSelectListener(GroupsDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Throws ClassCastException if the dialog's presenter is not a GroupsPresenter.
     */
    @Override public void onGroupClick(Group group)
    {
        ((GroupsPresenter)fragment.getPresenter()).saveGroup(group);
    }
}
