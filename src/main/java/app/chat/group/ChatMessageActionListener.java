/*
 * Handles a pick in the message action dialog by copying the message body to the system clipboard,
 * labelled with the sender's source name, and confirming with a long toast.
 */
package app.chat.group;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.chat.GroupChatFragment;
import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;

class ChatMessageActionListener implements MaterialDialog.ListCallback {
  private final ChatMessage message;
  private final GroupChatFragment fragment;

  ChatMessageActionListener(GroupChatFragment fragment, ChatMessage message) {
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
    Context context = fragment.getContext();
    // If the fragment has no context or no clipboard service is returned, the pick does nothing.
    if (context != null) {
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboard != null) {
        clipboard.setPrimaryClip(ClipData.newPlainText(message.getSourceName(), message.getBody()));
        Toast.makeText(context, R.string.clipboard_copied, Toast.LENGTH_LONG).show();
      }
    }
  }
}
