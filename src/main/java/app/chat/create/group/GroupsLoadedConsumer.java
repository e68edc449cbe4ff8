/*
 * Rx consumer that stores each emitted group list in GroupListLoader.groups, replacing the
 * previous list without telling any view.
 */
package app.chat.create.group;

import com.dalvivel.android.model.Group;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class GroupsLoadedConsumer implements Consumer {

    public final GroupListLoader presenter;

    public GroupsLoadedConsumer(GroupListLoader presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        presenter.groups = (List<Group>) o;
    }
}
