/*
 * Combines a list with the current User by returning the list unchanged; as a side effect it
 * stores the user's id on the view, if one is attached.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.model.User;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class MembersCombiner implements BiFunction {
    public final AssigneesPresenter presenter;

    public MembersCombiner(AssigneesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        List list = (List) obj;
        User user = (User) obj2;
        if (presenter.isViewAttached()) {
            presenter.getView().setCurrentUserId(user.getId());
        }
        return list;
    }
}
