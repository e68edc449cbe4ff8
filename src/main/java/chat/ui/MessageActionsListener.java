/*
 * Item-click handler for the chat list. It opens a cancelable dialog of message actions for the
 * clicked message and hands the selection to CopyMessageListener for that same message.
 */
package chat.ui;

import com.dalvivel.android.component.chat.v2.ChatFragment;
import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;
import app.list.adapter.BaseListAdapter;

public final class MessageActionsListener implements BaseListAdapter.ItemConsumer {
    public final ChatFragment fragment;

    public MessageActionsListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void accept(Object obj) {
        ChatFragment fragment = this.fragment;
        ChatMessage message = (ChatMessage) obj;
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity());
        builder.title(R.string.title_actions);
        builder.items(R.array.chat_message_actions);
        builder.itemsCallback(new CopyMessageListener(fragment, message));
        builder.cancelable(true);
        // Builder methods return the same builder, so show() builds a dialog that carries the
        // title, items and callback set above.
        builder.negativeText(android.R.string.cancel).show();
    }
}
