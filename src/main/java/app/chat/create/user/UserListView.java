/*
 * Mosby loading-content-error view whose content is a list of users.
 */
package app.chat.create.user;

import com.dalvivel.android.model.User;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface UserListView extends MvpLceView<List<User>> {
}
