package app.comments;

import com.dalvivel.android.model.User;

import i.b.i0.f_2;

import java.util.List;

/**
 * Shows the loaded users as mention suggestions, but only while a view is attached.
 */
public final class CommentsLoadConsumer implements f_2 {

    public final BaseCommentsPresenter presenter;

    public CommentsLoadConsumer(BaseCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        List<User> users = (List<User>) o;
        if (presenter.d()) {
            presenter.c().showMentions(users);
        }
    }
}
