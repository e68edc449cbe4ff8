/*
 * Connects a DiscussionWidgetViewHolder to its item view for ButterKnife. The constructor looks up
 * five views by id and stores them in the holder. unbind nulls them again and sets no listeners,
 * because this holder sets its own click listener each time it binds a discussion.
 */
package com.dalvivel.android.component.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalvivel.android.widget.HtmlTextView;
import com.rabbitsoft.s2bonline.R;

public class GroupDashboardAdapter$DiscussionWidgetViewHolder_ViewBinding implements Unbinder {
  public GroupDashboardAdapter.DiscussionWidgetViewHolder target;

  @UiThread
  public GroupDashboardAdapter$DiscussionWidgetViewHolder_ViewBinding(GroupDashboardAdapter.DiscussionWidgetViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = (ImageView) source.findViewById(R.id.avatar);
    target.mUsername = (TextView) source.findViewById(R.id.username);
    target.mDate = (TextView) source.findViewById(R.id.date);
    target.mComment = (HtmlTextView) source.findViewById(R.id.comment);
    // Only a plain View is kept here, since the holder does nothing with it but attach a click
    // listener.
    target.mViewReplies = source.findViewById(R.id.view_replies);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDashboardAdapter.DiscussionWidgetViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mDate = null;
    target.mComment = null;
    target.mViewReplies = null;
  }
}
