/*
 * Rx consumer that shows an emitted list of users as mentions on the comments view, and does
 * nothing when no view is attached.
 */
package app.comments;

import com.dalvivel.android.model.User;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CommentsLoadConsumer implements Consumer {

    public final BaseCommentsPresenter presenter;

    public CommentsLoadConsumer(BaseCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        List<User> users = (List<User>) o;
        if (presenter.isViewAttached()) {
            presenter.getView().showMentions(users);
        }
    }
}
