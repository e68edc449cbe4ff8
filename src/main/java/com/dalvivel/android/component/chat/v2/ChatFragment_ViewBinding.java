/*
 * Binds ChatFragment's recycler view and message field from the inflated layout and wires the send
 * button to onSendMessageClicked. The debouncing listener ignores rapid repeat clicks. unbind
 * reverses these bindings and may run only once.
 */
package com.dalvivel.android.component.chat.v2;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rabbitsoft.s2bonline.R;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment fragment;

  public View sendButton;

  public ChatFragment_ViewBinding(ChatFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    fragment.mMessage = (EditText) source.findViewById(R.id.message);
    sendButton = source.findViewById(R.id.send_message);
    sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSendMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment fragment = this.fragment;
    // A second unbind throws, because the fragment reference is already null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.mMessage = null;

    // Clearing the click listener drops the anonymous listener's captured reference to the
    // fragment.
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
