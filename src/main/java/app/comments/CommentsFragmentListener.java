/*
 * Reply listener that only holds its fragment; CommentReplyClickListener casts the adapter's
 * replyListener to this type to reach that fragment.
 */
package app.comments;

import com.dalvivel.android.component.comments.CommentsAdapter;
import com.dalvivel.android.component.comments.CommentsFragment;

public final class CommentsFragmentListener implements CommentsAdapter.ReplyListener {

    public final CommentsFragment fragment;

    public CommentsFragmentListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }
}
