/*
 * Timer task that reconnects when needed and then sends a newline frame to "/" over the socket.
 * Any send error is swallowed.
 */
package app.chat.group;

import java.util.TimerTask;

final class ChatPollTask extends TimerTask {
  private final GroupChatPresenter presenter;

  ChatPollTask(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    // Stop polling once the socket has been disconnected
    if (presenter.socket == null) {
      presenter.stopPolling();
      return;
    }
    presenter.connect();
    presenter.socket.send("/", "\n").onErrorComplete().subscribe();
  }
}
