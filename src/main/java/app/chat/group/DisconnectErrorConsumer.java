/*
 * Error path for the fragment's disconnect timer. It logs the failure under the fragment's tag and
 * then disconnects anyway, so an error still ends the connection.
 */
package app.chat.group;

import android.util.Log;

import com.dalvivel.android.component.chat.GroupChatFragment;

import io.reactivex.functions.Consumer;

public final class DisconnectErrorConsumer implements Consumer<Throwable> {
  private final GroupChatFragment fragment;

  public DisconnectErrorConsumer(GroupChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    Log.e(GroupChatFragment.TAG, "Chat disconnect timer finished with error", throwable);
    fragment.getPresenter().disconnect();
  }
}
