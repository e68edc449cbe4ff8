/*
 * Looks up the five views of a discussion row and assigns them to the holder's fields. The title,
 * description and reply-count views are cast to TextView, while the root and menu button stay
 * plain views. unbind nulls the same five fields.
 */
package com.dalvivel.android.component.discussions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class DiscussionsAdapter$DiscussionViewHolder_ViewBinding implements Unbinder {

    public DiscussionsAdapter.DiscussionViewHolder target;

    public DiscussionsAdapter$DiscussionViewHolder_ViewBinding(DiscussionsAdapter.DiscussionViewHolder target, View source) {
        this.target = target;

        target.mRoot = source.findViewById(R.id.root);
        target.mTitle = (TextView) source.findViewById(R.id.title);
        target.mDescription = (TextView) source.findViewById(R.id.description);
        target.mRepliesCount = (TextView) source.findViewById(R.id.replies_count);
        target.mMenuButton = source.findViewById(R.id.menu);
    }

    @Override
    public void unbind() {
        DiscussionsAdapter.DiscussionViewHolder target = this.target;
        // Clearing the target first makes a second unbind throw here instead of touching the
        // holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mTitle = null;
        target.mDescription = null;
        target.mRepliesCount = null;
        target.mMenuButton = null;
    }
}
