/*
 * Completion action that stops polling and closes the socket through the fragment's presenter,
 * which it looks up when it runs.
 */
package app.chat.group;

import com.dalvivel.android.component.chat.GroupChatFragment;

import io.reactivex.functions.Action;

public final class DisconnectAction implements Action {
  private final GroupChatFragment fragment;

  public DisconnectAction(GroupChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() throws Exception {
    fragment.getPresenter().disconnect();
  }
}
