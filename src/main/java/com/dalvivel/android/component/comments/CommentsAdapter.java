/*
 * Shows comments and their replies as one flat RecyclerView list: each top-level comment takes one
 * position, followed by one position per reply. getItemCount, getItemViewType and onBindViewHolder
 * each walk the items in order with a running offset to map a position to a comment or a reply.
 * View type 0 or 1 then picks the comment or reply layout in getLayoutRes. Binding fills the text,
 * relative date and avatar, and wires the reply button when a replyListener is set.
 */
package com.dalvivel.android.component.comments;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.list.adapter.BaseListAdapter;
import app.comments.CommentReplyClickListener;
import app.session.MentionUtils;
import app.ui.util.AvatarUrls;

import com.dalvivel.android.model.Comment;
import com.dalvivel.android.model.User;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.rabbitsoft.s2bonline.R;
import com.squareup.picasso.Picasso;

public class CommentsAdapter extends BaseListAdapter<Comment, RecyclerView.ViewHolder> {

    public ReplyListener replyListener;

    public CommentsAdapter(Context context) {

    }

    public interface ReplyListener {}

    @Override
    public int getItemCount() {
        // Each comment counts itself plus its replies, e.g. reply lists of sizes 2 and 0 give 3 +
        // 1 = 4 positions.
        int count = 0;

        for (Comment comment : items) {
            count += 1 + comment.getReplies().size();
        }

        return count;
    }

    // 0 for a top-level comment, 1 for a reply
    @Override
    public int getItemViewType(int position) {
        // Example with reply sizes [2, 0]: position 0 matches offset 0 and gives 0; positions 1
        // and 2 fall below 3 and give 1; position 3 moves the offset to 3 and gives 0. A position
        // past the end also gives 0.
        int offset = 0;

        for (Comment comment : items) {
            final int itemsSize = 1 + comment.getReplies().size() + offset;
            if (offset == position) {
                return 0;
            } else if (itemsSize > position) {
                return 1;
            } else {
                offset += 1 + comment.getReplies().size();
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Comment comment = null;

        int offset = 0;
        for (Comment value : items) {
            final int itemsSize = 1 + value.getReplies().size() + offset;
            if (offset == position) {
                comment = value;
                break;
            } else if (itemsSize > position) {
                // position - offset - 1 is the reply's index, e.g. position 2 at offset 0 is reply
                // 1.
                comment = (Comment) value.getReplies().get(position - offset - 1);
                break;
            } else {
                offset += 1 + value.getReplies().size();
            }
        }


        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        // The HTML in the comment body is parsed and then reduced to plain text, so its markup is
        // dropped.
        holder.mComment.setText(Html.fromHtml(comment.getComment()).toString());
        holder.mUsername.setText(comment.getUser().getName());
        holder.mDate.setText(DateUtils.getRelativeTimeSpanString(comment.getDateCreated()));

        final User user = comment.getUser();
        // Only users for whom isLogo returns true get their remote picture; all others get the
        // bundled default avatar.
        if (user.isLogo()) {
            Picasso.get()
                   .load(AvatarUrls.getUserPictureUrl(user.getId()))
                   .into(holder.mAvatar, null);
        } else {
            Picasso.get()
                   .load(R.drawable.ic_user_default_avatar)
                   .into(holder.mAvatar, null);
        }

        final ImageButton replyButton = holder.mReplyButton;
        // Reply clicks are wired only when the row has a reply button and a replyListener is set.
        if (replyButton != null && replyListener != null) {
            replyButton.setOnClickListener(new CommentReplyClickListener(this, comment));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new CommentViewHolder(view);
    }


    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        public ImageView mAvatar;

        @BindView(R.id.username)
        public TextView mUsername;

        @BindView(R.id.date)
        public TextView mDate;

        @BindView(R.id.comment)
        public SocialTextView mComment;

        @BindView(R.id.reply_button)
        public ImageButton mReplyButton;

        public CommentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The mention pattern is set once per holder rather than on every bind.
            MentionUtils.setMentionPattern(mComment);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.list_item_comment;
        } else {
            return R.layout.list_item_comment_reply;
        }
    }
}
