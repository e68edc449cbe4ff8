/*
 * Passes a list of users to showMembers on the assignees view; nothing happens once the view has
 * detached.
 */
package app.tasks.group.assignees;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MembersConsumer implements Consumer {
    public final AssigneesPresenter presenter;

    public MembersConsumer(AssigneesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        if (presenter.isViewAttached()) {
            presenter.getView().showMembers(list);
        }
    }
}
