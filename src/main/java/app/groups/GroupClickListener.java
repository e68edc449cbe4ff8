/*
 * Click handler bound to one group row, which passes that group to the adapter's group click
 * listener.
 */
package app.groups;

import android.view.View;

import com.dalvivel.android.component.groups.GroupsAdapter;
import com.dalvivel.android.model.Group;

public final class GroupClickListener implements View.OnClickListener
{
    public final GroupsAdapter adapter;
    public final Group         group;

    public GroupClickListener(GroupsAdapter adapter, Group group)
    {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read from the adapter on each click, so replacing it later still takes
        // effect.
        adapter.groupClickListener.onGroupClick(group);
    }
}
