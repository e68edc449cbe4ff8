/*
 * Renders discussions as rows of a paging list. Each row shows its title, its reply count and a
 * description built from the author and, when there is one, the last replier. The row's root and
 * menu button get click listeners only when the adapter's item listener and menu callback are set.
 */
package com.dalvivel.android.component.discussions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivel.android.model.Discussion;
import com.rabbitsoft.s2bonline.R;

import app.util.callback.ValueCallback2;
import app.discussions.DiscussionActionClickListener;
import app.discussions.DiscussionClickListener;
import app.list.adapter.PagingListAdapter;

public class DiscussionsAdapter extends PagingListAdapter<Discussion> {

    /**
     * Menu callback; while it is null, menu buttons get no click listener from this adapter.
     */
    public ValueCallback2<Discussion> mMenuClickListener;

    public final Context mContext;

    public DiscussionsAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        this.mContext = context;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Every view type inflates the same row layout.
        return R.layout.list_item_discussion;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new DiscussionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only discussion rows are filled in; holders of any other type pass through unchanged.
        if (holder instanceof DiscussionViewHolder) {
            DiscussionViewHolder viewHolder = (DiscussionViewHolder) holder;
            final Discussion item = items.get(position);

            viewHolder.mTitle.setText(item.getFriendlyName());
            viewHolder.mRepliesCount.setText(item.getRepliesCountStr());

            String description;
            // The author must be non-null in both branches. With a last replier, the posted string
            // receives two names, author first and replier second; without one, the plain string
            // receives the author's name alone.
            if (item.getLastReplier() != null) {
                description = mContext.getString(R.string.text_discussion_description_posted,
                        item.getAuthor().getName(), item.getLastReplier().getName());
            } else {
                description = mContext.getString(R.string.text_discussion_description,
                        item.getAuthor().getName());
            }
            viewHolder.mDescription.setText(description);

            if (itemListener != null) {
                // A new listener is built on every bind from this adapter and the row's item, so
                // it always refers to the discussion currently shown in that row.
                viewHolder.mRoot.setOnClickListener(new DiscussionClickListener(this, item));
            }

            if (mMenuClickListener != null) {
                viewHolder.mMenuButton.setOnClickListener(new DiscussionActionClickListener(this, item));
            }
        }
    }

    public static class DiscussionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView mTitle;

        @BindView(R.id.description)
        public TextView mDescription;

        @BindView(R.id.replies_count)
        public TextView mRepliesCount;

        @BindView(R.id.menu)
        public View mMenuButton;

        @BindView(R.id.root)
        public View mRoot;

        public DiscussionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
