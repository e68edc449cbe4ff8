/*
 * Click handler that removes the dialog's toolbar title from layout (GONE). SearchCloseListener
 * makes it visible again.
 */
package app.groups;

import android.view.View;

import com.dalvivel.android.component.groups.GroupsDialogFragment;

public final class ToolbarTitleHider implements View.OnClickListener
{
    public final GroupsDialogFragment fragment;

    public ToolbarTitleHider(GroupsDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.mToolbarTitle.setVisibility(View.GONE);
    }
}
