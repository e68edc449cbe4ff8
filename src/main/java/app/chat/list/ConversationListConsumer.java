/*
 * Rx consumer that stores each emitted conversation list in ChatListPresenter.conversations,
 * replacing the earlier one; the view is not told.
 */
package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ConversationListConsumer implements Consumer {

    public final ChatListPresenter presenter;

    public ConversationListConsumer(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        presenter.conversations = (List<ChatConversation>) o;
    }
}
