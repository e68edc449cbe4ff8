/*
 * Wires a discussion details fragment to its layout. The constructor finds the message list, the
 * input field and the send button in the given root view, stores them in the fragment's fields,
 * and sends send-button clicks to the fragment's sendMessageClicked. unbind reverses this and may
 * run only once per binding.
 */
package com.dalvivel.android.component.discussions.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.rabbitsoft.s2bonline.R;

public class DiscussionDetailsFragment_ViewBinding implements Unbinder {
  public DiscussionDetailsFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's own button
   * field has been cleared.
   */
  public View sendMessageView;

  public DiscussionDetailsFragment_ViewBinding(final DiscussionDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    target.mMessageInput = (SocialAutoCompleteTextView) source.findViewById(R.id.message);
    view = source.findViewById(R.id.send_message);
    target.mSendMessageButton = view;
    sendMessageView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscussionDetailsFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMessageInput = null;
    target.mSendMessageButton = null;

    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
