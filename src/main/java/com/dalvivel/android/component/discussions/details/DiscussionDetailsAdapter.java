/*
 * Feeds a RecyclerView with one header row for the discussion, followed by one row per reply.
 * Position 0 has view type 0 and draws from the discussion field. Each later position p has type 1
 * and draws items.get(p - 1) from the base list adapter. Both kinds of row show HTML text, the
 * author's name, a relative date and an avatar loaded with Picasso.
 */
package com.dalvivel.android.component.discussions.details;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.Discussion;
import com.dalvivel.android.model.DiscussionReply;
import com.dalvivel.android.model.User;
import com.dalvivel.android.widget.HtmlTextView;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;
import app.ui.util.AvatarUrls;
import com.squareup.picasso.Picasso;

public class DiscussionDetailsAdapter extends BaseListAdapter<DiscussionReply, RecyclerView.ViewHolder> {

    /**
     * Must be set before the header row binds, because binding dereferences it. The fragment
     * assigns it together with setItems.
     */
    public Discussion discussion;

    public DiscussionDetailsAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        // Three replies give four rows. With no replies the list still reports the header row.
        return super.getItemCount() + 1;//first item is main discussion content
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        return 1;
    }

    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.list_item_discussion_content;
            case 1:
                return R.layout.list_item_discussion_reply;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new DiscussionDetailsAdapter.DiscussionViewHolder(view);
            case 1:
                return new DiscussionDetailsAdapter.DiscussionReplyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type rather than the position, so each cast matches
        // the holder that createViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 0:
                DiscussionViewHolder discussionViewHolder = (DiscussionViewHolder) holder;
                Discussion discussion = this.discussion;

                discussionViewHolder.mComment.setHtml(discussion.getDescription());
                discussionViewHolder.mUsername.setText(discussion.getAuthor().getName());
                discussionViewHolder.mDate.setText(DateUtils.getRelativeTimeSpanString(discussion.getDateCreated()));

                User user = discussion.getAuthor();
                // An author flagged isLogo gets a picture from the URL built from their user id,
                // and anyone else gets the bundled default avatar. The default is loaded
                // explicitly, so a recycled row never keeps the previous author's image.
                if (user.isLogo())
                    Picasso.get()
                            .load(AvatarUrls.getUserPictureUrl(user.getId()))
                            .into(discussionViewHolder.mAvatar, null);
                else
                    Picasso.get()
                            .load(R.drawable.ic_user_default_avatar)
                            .into(discussionViewHolder.mAvatar, null);
                break;
            case 1:
                DiscussionReplyViewHolder viewHolder = (DiscussionReplyViewHolder) holder;
                // Subtracts one to skip the header: position 1 shows reply 0 and position 2 shows
                // reply 1.
                DiscussionReply reply = items.get(position - 1);

                viewHolder.mComment.setHtml(reply.getReply());
                viewHolder.mUsername.setText(reply.getAuthor().getName());
                viewHolder.mDate.setText(DateUtils.getRelativeTimeSpanString(reply.getDateCreated()));

                User user1 = reply.getAuthor();
                if (user1.isLogo())
                    Picasso.get()
                            .load(AvatarUrls.getUserPictureUrl(user1.getId()))
                            .into(viewHolder.mAvatar, null);
                else
                    Picasso.get()
                            .load(R.drawable.ic_user_default_avatar)
                            .into(viewHolder.mAvatar, null);
                break;
        }

    }

    /**
     * Holds the header row's views. ButterKnife fills the annotated fields from their ids during
     * construction.
     */
    public static class DiscussionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        public ImageView mAvatar;
        @BindView(R.id.username)
        public TextView mUsername;
        @BindView(R.id.date)
        public TextView mDate;
        @BindView(R.id.comment)
        public HtmlTextView mComment;

        public DiscussionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Uses the same four view ids as the header holder. It is kept as a separate type so that
     * onBindViewHolder can cast by view type.
     */
    public static class DiscussionReplyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        public ImageView mAvatar;
        @BindView(R.id.username)
        public TextView mUsername;
        @BindView(R.id.date)
        public TextView mDate;
        @BindView(R.id.comment)
        public HtmlTextView mComment;

        public DiscussionReplyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
