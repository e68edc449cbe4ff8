/*
 * Success handler for loading a conversation on the chat activity: each emitted value is cast to
 * ChatConversation, kept on the activity, then rendered.
 */
package chat.ui;

import com.dalvivel.android.component.chat.v2.ChatActivity;
import com.dalvivel.android.model.ChatConversation;

import io.reactivex.functions.Consumer;

/**
 * Stores the loaded conversation before showing it, because bindConversation reads that field.
 */
public final class ConversationLoadedConsumer implements Consumer {
    public final ChatActivity activity;

    public ConversationLoadedConsumer(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void accept(Object obj) {
        ChatActivity activity = this.activity;
        // A value of another type fails this cast before anything is stored.
        activity.mChatConversation = (ChatConversation) obj;
        activity.bindConversation();
    }
}
