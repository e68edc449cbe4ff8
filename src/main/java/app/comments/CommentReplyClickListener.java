/*
 * Starts a reply to one comment. A tap makes it the fragment's reply target, refreshes the reply
 * layout, focuses the message input and toggles the soft keyboard.
 */
package app.comments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvivel.android.component.comments.CommentsAdapter;
import com.dalvivel.android.component.comments.CommentsFragment;
import com.dalvivel.android.model.Comment;

public final class CommentReplyClickListener implements View.OnClickListener {

    public final CommentsAdapter adapter;
    public final Comment comment;

    public CommentReplyClickListener(CommentsAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override public final void onClick(View view) {
        // The fragment is reached by casting the adapter's replyListener, so that listener must be
        // a CommentsFragmentListener or this throws ClassCastException.
        CommentsFragment fragment = ((CommentsFragmentListener) adapter.replyListener).fragment;
        fragment.mInReplyToComment = comment;
        fragment.updateReplyLayout();
        fragment.mMessageInput.requestFocus();

        // requireActivity throws if the fragment is not attached, and the keyboard is toggled only
        // when the service lookup returns a manager.
        InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService("input_method");
        if (imm != null) {
            imm.toggleSoftInput(1, 0);
        }
    }

}
