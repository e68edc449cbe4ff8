/*
 * Wires the views of one chat-list row into its holder's fields by resource id, and nulls them
 * again on unbind.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.rabbitsoft.s2bonline.R;

public class ChatListAdapter$ChatConversationViewHolder_ViewBinding implements Unbinder {
  public ChatListAdapter.ChatConversationViewHolder target;

  /**
   * findViewById returns null for an id the inflated layout lacks. The adapter therefore
   * null-checks groupLabel and onlineStatusView before using them.
   */
  public ChatListAdapter$ChatConversationViewHolder_ViewBinding(ChatListAdapter.ChatConversationViewHolder target,
      View source) {
    this.target = target;

    target.root = source.findViewById(R.id.root);
    target.avatar = (ImageView) source.findViewById(R.id.avatar);
    target.chatTitle = (TextView) source.findViewById(R.id.chat_name);
    target.chatSubtitle = (TextView) source.findViewById(R.id.chat_subtitle);
    target.groupLabel = source.findViewById(R.id.group_label);
    target.onlineStatusView = source.findViewById(R.id.online_status);
  }

  @Override
  public void unbind() {
    ChatListAdapter.ChatConversationViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target. After unbinding, every view
    // field of the holder is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.avatar = null;
    target.chatTitle = null;
    target.chatSubtitle = null;
    target.groupLabel = null;
    target.onlineStatusView = null;
  }
}
