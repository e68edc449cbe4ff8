package chat.ui;

import com.dalvivel.android.component.chat.v2.ChatFragment;
import com.dalvivel.android.model.ChatMessage;
import com.rabbitsoft.s2bonline.R;
import app.list.adapter.BaseListAdapter;

/**
 * Opens an actions dialog on a chat message.
 */
public final class MessageActionsListener implements BaseListAdapter.ItemConsumer {
    public final ChatFragment fragment;

    public MessageActionsListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void accept(Object obj) {
        ChatFragment fragment = this.fragment;
        ChatMessage message = (ChatMessage) obj;
        f.a.a.h_2.a_2 builder = new f.a.a.h_2.a_2(fragment.h());
        builder.p(R.string.title_actions);
        builder.h(R.array.chat_message_actions);
        // Whichever item is picked, the listener copies the message, because it ignores the chosen
        // index.
        builder.z = new CopyMessageListener(fragment, message);
        builder.A = null;
        builder.C = true;
        builder.D = true;
        // Adds a cancel button and shows the dialog.
        builder.k(android.R.string.cancel).o();
    }
}
