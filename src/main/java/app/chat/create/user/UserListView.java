package app.chat.create.user;

import com.dalvivel.android.model.User;

import f.i.a.c.g.d_2;

import java.util.List;

/**
 * View contract for showing the list of users.
 */
public interface UserListView extends d_2<List<User>> {
}
