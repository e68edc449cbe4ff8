/*
 * Binds the root view and message text of a compact follow-up chat row to its view holder, and
 * unbind nulls both again. unbind may be called only once; a second call finds target already
 * cleared and throws IllegalStateException.
 */
package com.dalvivel.android.component.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class GroupChatAdapter$ChatMessageAdditionViewHolder_ViewBinding implements Unbinder {
  public GroupChatAdapter.ChatMessageAdditionViewHolder target;

  public GroupChatAdapter$ChatMessageAdditionViewHolder_ViewBinding(
      GroupChatAdapter.ChatMessageAdditionViewHolder target, View source) {
    this.target = target;

    target.mRoot = source.findViewById(R.id.root);
    target.mMessage = (TextView) source.findViewById(R.id.message);
  }

  @Override
  public void unbind() {
    GroupChatAdapter.ChatMessageAdditionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mMessage = null;
  }
}
