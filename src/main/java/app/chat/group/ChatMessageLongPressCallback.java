/*
 * Long-press handler for a chat message. It opens a cancelable dialog listing the
 * chat_message_actions array, and the pick goes to a ChatMessageActionListener bound to the
 * pressed message.
 */
package app.chat.group;

import app.list.adapter.BaseListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.chat.GroupChatFragment;
import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;

public final class ChatMessageLongPressCallback implements BaseListAdapter.ItemConsumer<ChatMessage> {
  private final GroupChatFragment fragment;

  public ChatMessageLongPressCallback(GroupChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(ChatMessage message) {
    // Each press builds a new dialog and listener, so a dialog acts only on its own message.
    new MaterialDialog.Builder(fragment.getContext())
        .title(R.string.title_actions)
        .items(R.array.chat_message_actions)
        .itemsCallback(new ChatMessageActionListener(fragment, message))
        .cancelable(true)
        .negativeText(android.R.string.cancel)
        .show();
  }
}
