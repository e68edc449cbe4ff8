/*
 * Looks up the six views of a full chat message row (root, sender name, avatar, message, time and
 * phone indicator) and stores them on the view holder. unbind nulls all six so the holder stops
 * referencing the row. Once target is cleared, any further unbind call throws
 * IllegalStateException.
 */
package com.dalvivel.android.component.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupChatAdapter$ChatMessageViewHolder_ViewBinding implements Unbinder {
  public GroupChatAdapter.ChatMessageViewHolder target;

  public GroupChatAdapter$ChatMessageViewHolder_ViewBinding(
      GroupChatAdapter.ChatMessageViewHolder target, View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
    target.mSourceName = (TextView) source.findViewById(R.id.source_name);
    target.mSourceAvatar = (ImageView) source.findViewById(R.id.source_avatar);
    target.mMessage = (TextView) source.findViewById(R.id.message);
    target.mTime = (TextView) source.findViewById(butterknife.R.id.time);
    target.mPhoneIndicator = (ImageView) source.findViewById(R.id.phone_indicator);
  }

  @Override
  public void unbind() {
    GroupChatAdapter.ChatMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mSourceName = null;
    target.mSourceAvatar = null;
    target.mMessage = null;
    target.mTime = null;
    target.mPhoneIndicator = null;
  }
}
