/*
 * Binds the date text view of a chat date header to its holder, and unbind clears it again. unbind
 * works only once; a second call throws IllegalStateException because target is already null.
 */
package com.dalvivel.android.component.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public final class GroupChatDateHeaderAdapter$DateViewHolder_ViewBinding implements Unbinder {
  public GroupChatDateHeaderAdapter.DateViewHolder target;

  public GroupChatDateHeaderAdapter$DateViewHolder_ViewBinding(
      GroupChatDateHeaderAdapter.DateViewHolder target, View source) {
    this.target = target;

    target.mDate = (TextView) source.findViewById(R.id.date);
  }

  @Override
  public void unbind() {
    GroupChatDateHeaderAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
  }
}
