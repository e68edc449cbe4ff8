/*
 * Binds the fragment's recycler view and input by id from the given root view, wires the send
 * button to onSendMessageClicked through a debouncing click listener, and loads the connecting
 * string once. unbind clears the bound fields and the click listener; calling it a second time
 * throws IllegalStateException.
 */
package com.dalvivel.android.component.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class GroupChatFragment_ViewBinding implements Unbinder {
  public GroupChatFragment target;

  public View sendMessageButton;

  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    target.mMessage = (EditText) source.findViewById(R.id.message);
    sendMessageButton = source.findViewById(R.id.send_message);
    sendMessageButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendMessageClicked();
      }
    });
    target.mChatStatusConnecting = source.getContext().getResources().getString(R.string.chat_status_connecting);
  }

  @Override
  public void unbind() {
    GroupChatFragment target = this.target;
    // The target is nulled before the fields are cleared, which is what lets a repeated call be
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMessage = null;

    sendMessageButton.setOnClickListener(null);
    sendMessageButton = null;
  }
}
