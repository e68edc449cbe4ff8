/*
 * Presenter for the user list view that keeps the most recently loaded users.
 */
package app.chat.create.user;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.User;

import app.presenter.BasePresenter;

import java.util.Collections;
import java.util.List;

public class UserListLoader extends BasePresenter<UserListView, List<User>> {

    /**
     * Empty until UserLoadedConsumer stores a loaded list, so earlier reads see zero users rather
     * than null.
     */
    public List<User> users = Collections.emptyList();

    public UserListLoader(DalvivelApiService apiService) {
        super(apiService);
    }
}
