/*
 * Passes each group clicked in the groups adapter straight to the itemListener held by the given
 * GroupChoiceFragment.
 */
package app.chat.create.group;

import com.dalvivel.android.component.chat.v2.create.group.GroupChoiceFragment;
import com.dalvivel.android.component.groups.GroupsAdapter;
import com.dalvivel.android.model.Group;

public final class GroupChoiceItemListener implements GroupsAdapter.GroupClickListener {

    public final GroupChoiceFragment fragment;

    public GroupChoiceItemListener(GroupChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onGroupClick(Group group) {
        // The fragment's field is read on every click, so whichever consumer it holds at that
        // moment gets the group.
        fragment.itemListener.accept(group);
    }
}
