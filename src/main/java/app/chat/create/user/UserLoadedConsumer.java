package app.chat.create.user;

import com.dalvivel.android.model.User;

import i.b.i0.f_2;

import java.util.List;

/**
 * Stores each loaded user list on the presenter, replacing the previous one.
 */
public final class UserLoadedConsumer implements f_2 {

    public final UserListLoader presenter;

    public UserLoadedConsumer(UserListLoader presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        presenter.users = (List<User>) o;
    }
}
