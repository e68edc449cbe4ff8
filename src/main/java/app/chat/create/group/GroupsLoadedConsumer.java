package app.chat.create.group;

import com.dalvivel.android.model.Group;

import i.b.i0.f_2;

import java.util.List;

/**
 * Stores each loaded group list on the presenter, replacing the previous one.
 */
public final class GroupsLoadedConsumer implements f_2 {

    public final GroupListLoader presenter;

    public GroupsLoadedConsumer(GroupListLoader presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        presenter.groups = (List<Group>) o;
    }
}
