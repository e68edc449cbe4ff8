/*
 * Rx consumer that replaces UserListLoader.users with each emitted list; it sets only that field
 * and leaves the view untouched.
 */
package app.chat.create.user;

import com.dalvivel.android.model.User;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class UserLoadedConsumer implements Consumer {

    public final UserListLoader presenter;

    public UserLoadedConsumer(UserListLoader presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        presenter.users = (List<User>) o;
    }
}
