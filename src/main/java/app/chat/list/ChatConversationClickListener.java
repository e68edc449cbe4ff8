/*
 * Click listener bound to one conversation row: a tap hands the stored conversation to the view
 * holder's itemClicked.
 */
package app.chat.list;

import android.view.View;

import com.dalvivel.android.component.chat.v2.list.ChatListAdapter;
import com.dalvivel.android.model.ChatConversation;

public final class ChatConversationClickListener implements View.OnClickListener {

    /**
     * Both fields are fixed at construction, so a tap reports the conversation given then, even if
     * the holder is later bound to another.
     */
    public final ChatListAdapter.ChatConversationViewHolder viewHolder;
    public final ChatConversation conversation;

    public ChatConversationClickListener(ChatListAdapter.ChatConversationViewHolder viewHolder, ChatConversation conversation) {
        this.viewHolder = viewHolder;
        this.conversation = conversation;
    }

    // hands the conversation to the owning adapter's item listener
    @Override public final void onClick(View view) {
        viewHolder.itemClicked(conversation);
    }
}
