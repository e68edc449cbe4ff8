/*
 * Comments view contract beyond Mosby's: loadComments toggles loading, handlePostResult reports
 * posted comments, and CommentsLoadConsumer shows mentions.
 */
package app.comments;

import com.dalvivel.android.model.Comment;
import com.dalvivel.android.model.User;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.Collection;
import java.util.List;

public interface CommentsView extends MvpLceView<List<Comment>> {
    void showLoading();
    void hideLoading();
    void onCommentPosted();

    void showMentions(Collection<User> users);
}
