/*
 * On request, loads the page at the fragment's stored offset with appendFirst set to true. A null
 * offset makes it do nothing.
 */
package app.chat.group;

import app.util.callback.ActionCallback;

import com.dalvivel.android.component.chat.GroupChatFragment;

public final class LoadMoreListener implements ActionCallback {
  private final GroupChatFragment fragment;

  public LoadMoreListener(GroupChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void perform() {
    if (fragment.mPageOffset != null) {
      fragment.getPresenter().loadHistory(true, fragment.mGroup.getId(), fragment.mPageOffset);
    }
  }
}
