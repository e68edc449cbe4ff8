/*
 * Wires a comment row's views into a CommentsAdapter.CommentViewHolder. The constructor looks up
 * five views by id in the row view and stores them in the holder's fields. unbind() nulls those
 * fields and drops the holder reference, so it can run only once.
 */
package com.dalvivel.android.component.comments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.rabbitsoft.s2bonline.R;

public class CommentsAdapter$CommentViewHolder_ViewBinding implements Unbinder {

    public CommentsAdapter.CommentViewHolder holder;

    public CommentsAdapter$CommentViewHolder_ViewBinding(CommentsAdapter.CommentViewHolder holder,
            View view) {
        this.holder = holder;
        holder.mAvatar = (ImageView) view.findViewById(R.id.avatar);
        holder.mUsername = (TextView) view.findViewById(R.id.username);
        holder.mDate = (TextView) view.findViewById(R.id.date);
        holder.mComment = (SocialTextView) view.findViewById(R.id.comment);
        holder.mReplyButton = (ImageButton) view.findViewById(R.id.reply_button);
    }

    @Override
    public void unbind() {
        CommentsAdapter.CommentViewHolder holder = this.holder;
        // A null holder means unbind already ran, so a repeated call throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mAvatar = null;
            holder.mUsername = null;
            holder.mDate = null;
            holder.mComment = null;
            holder.mReplyButton = null;
        }
    }
}
