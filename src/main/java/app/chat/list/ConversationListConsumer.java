package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import i.b.i0.f_2;

import java.util.List;

/**
 * Stores each loaded conversation list on the presenter, replacing the previous one.
 */
public final class ConversationListConsumer implements f_2 {

    public final ChatListPresenter presenter;

    public ConversationListConsumer(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        presenter.conversations = (List<ChatConversation>) o;
    }
}
