/*
 * Dialog button callback that opens one conversation in ChatActivity. onClick reads the list
 * fragment's pending send URI and name and puts them into the intent beside the conversation,
 * which Parceler wraps under "extra_chat". It starts the activity from the fragment's host
 * activity, then clears both fragment fields.
 */
package app.chat.list;

import android.content.Context;
import android.content.Intent;

import com.dalvivel.android.component.chat.v2.ChatActivity;
import com.dalvivel.android.component.chat.v2.list.ChatListFragment;
import com.dalvivel.android.model.ChatConversation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

public final class ChatOpenAction implements MaterialDialog.SingleButtonCallback {

    public final ChatListFragment fragment;
    public final ChatConversation conversation;

    public ChatOpenAction(ChatListFragment fragment, ChatConversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction value) {
        Context context = fragment.getActivity();
        // Both values are copied to locals before the fields are cleared below; after an earlier
        // open has cleared them, both extras go in as null.
        String sendUri = fragment.mSendUri;
        String sendName = fragment.mSendName;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_chat", Parcels.wrap(conversation));
        intent.putExtra("extra_send_uri", sendUri);
        intent.putExtra("extra_send_name", sendName);
        context.startActivity(intent);
        // pending share content is handed over only once
        fragment.mSendUri = null;
        fragment.mSendName = null;
    }
}
