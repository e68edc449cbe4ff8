/*
 * Scrolls to the newest message when the view's bottom edge moves up. The scroll is posted so it
 * runs after the current layout.
 */
package app.chat.group;

import android.view.View;

import com.dalvivel.android.component.chat.GroupChatFragment;

public final class ScrollOnLayoutChangeListener implements View.OnLayoutChangeListener {
  private final GroupChatFragment fragment;

  public ScrollOnLayoutChangeListener(GroupChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // A bottom going from 1800 to 1100 scrolls, while an equal or larger bottom does nothing.
    if (bottom < oldBottom) {
      fragment.mRecyclerView.post(new ScrollToLastRunnable(fragment));
    }
  }
}
