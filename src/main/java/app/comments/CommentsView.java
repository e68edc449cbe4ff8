package app.comments;

import com.dalvivel.android.model.Comment;
import com.dalvivel.android.model.User;

import f.i.a.c.g.d_2;

import java.util.Collection;
import java.util.List;

/**
 * View contract for comments, with loading state and mention suggestions.
 */
public interface CommentsView extends d_2<List<Comment>> {
    void showLoading();
    void hideLoading();
    void isViewAttached();

    void showMentions(Collection<User> users);
}
