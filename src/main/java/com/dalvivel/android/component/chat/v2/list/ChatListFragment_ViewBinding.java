/*
 * Binds the fragment's RecyclerView and the add-chat button by id. A click on the button calls
 * showCreateChat through a debouncing listener, and unbind clears both the references and that
 * listener.
 */
package com.dalvivel.android.component.chat.v2.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  public ChatListFragment target;

  public View addChatView;

  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    View view;
    view = source.findViewById(R.id.add_chat);
    addChatView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap opens one create screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCreateChat();
      }
    });
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    addChatView.setOnClickListener(null);
    addChatView = null;
  }
}
