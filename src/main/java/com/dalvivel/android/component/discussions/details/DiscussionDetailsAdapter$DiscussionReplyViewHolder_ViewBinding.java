/*
 * Binds a reply row's avatar, author name, date and comment views to the holder's fields by id,
 * and clears those fields again on unbind.
 */
package com.dalvivel.android.component.discussions.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvivel.android.widget.HtmlTextView;
import com.rabbitsoft.s2bonline.R;

public class DiscussionDetailsAdapter$DiscussionReplyViewHolder_ViewBinding implements Unbinder {
  public DiscussionDetailsAdapter.DiscussionReplyViewHolder holder;

  public DiscussionDetailsAdapter$DiscussionReplyViewHolder_ViewBinding(
      DiscussionDetailsAdapter.DiscussionReplyViewHolder target, View source) {
    this.holder = target;

    // The casts assume the layout's views have these types. findViewById returns null for an id
    // the row lacks, which leaves that field null.
    target.mAvatar = (ImageView) source.findViewById(R.id.avatar);
    target.mUsername = (TextView) source.findViewById(R.id.username);
    target.mDate = (TextView) source.findViewById(R.id.date);
    target.mComment = (HtmlTextView) source.findViewById(R.id.comment);
  }

  @Override
  public void unbind() {
    DiscussionDetailsAdapter.DiscussionReplyViewHolder holder = this.holder;
    // unbind may run only once per binding. A second call throws instead of clearing the fields
    // twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mAvatar = null;
    holder.mUsername = null;
    holder.mDate = null;
    holder.mComment = null;
  }
}
