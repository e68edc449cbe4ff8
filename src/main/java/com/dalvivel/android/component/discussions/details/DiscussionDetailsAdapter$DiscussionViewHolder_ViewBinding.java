/*
 * Does the same view lookup for the header row that shows the discussion itself, using the same
 * four ids as the reply row.
 */
package com.dalvivel.android.component.discussions.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvivel.android.widget.HtmlTextView;
import com.rabbitsoft.s2bonline.R;

public class DiscussionDetailsAdapter$DiscussionViewHolder_ViewBinding implements Unbinder {
  public DiscussionDetailsAdapter.DiscussionViewHolder holder;

  public DiscussionDetailsAdapter$DiscussionViewHolder_ViewBinding(
      DiscussionDetailsAdapter.DiscussionViewHolder target, View source) {
    this.holder = target;

    // ButterKnife.bind, called in the holder's constructor, finds this class by the holder's name
    // and runs this constructor.
    target.mAvatar = (ImageView) source.findViewById(R.id.avatar);
    target.mUsername = (TextView) source.findViewById(R.id.username);
    target.mDate = (TextView) source.findViewById(R.id.date);
    target.mComment = (HtmlTextView) source.findViewById(R.id.comment);
  }

  @Override
  public void unbind() {
    DiscussionDetailsAdapter.DiscussionViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference before the fields are nulled is what makes a repeated unbind
    // reach the exception above.
    this.holder = null;

    holder.mAvatar = null;
    holder.mUsername = null;
    holder.mDate = null;
    holder.mComment = null;
  }
}
