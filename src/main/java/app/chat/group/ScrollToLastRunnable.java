/*
 * Scrolls the fragment's list to the last adapter position, reading the item count only when it
 * runs.
 */
package app.chat.group;

import com.dalvivel.android.component.chat.GroupChatFragment;

final class ScrollToLastRunnable implements Runnable {
  private final GroupChatFragment fragment;

  ScrollToLastRunnable(GroupChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mRecyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
  }
}
