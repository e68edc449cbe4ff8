/*
 * Holds one chat message and its adapter, and on any click of the bound view forwards the message
 * to adapter.itemListener.
 */
package app.chat.group;

import android.view.View;

import com.dalvivel.android.component.chat.GroupChatAdapter;
import com.dalvivel.android.model.ChatMessage;

public final class ChatAdapterItemClickListener implements View.OnClickListener {
  private final ChatMessage message;
  private final GroupChatAdapter adapter;

  public ChatAdapterItemClickListener(GroupChatAdapter adapter, ChatMessage message) {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    adapter.itemListener.accept(message);
  }
}
