/*
 * Click listener bound to one chat message: on click it passes that message to the adapter's
 * itemListener consumer and ignores the clicked view.
 */
package app.chat.group;

import android.view.View;

import com.dalvivel.android.component.chat.GroupChatAdapter;
import com.dalvivel.android.model.ChatMessage;

public final class ChatAdapterClickListener implements View.OnClickListener {
  private final ChatMessage message;
  private final GroupChatAdapter adapter;

  public ChatAdapterClickListener(GroupChatAdapter adapter, ChatMessage message) {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    adapter.itemListener.accept(message);
  }
}
