package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import i.b.i0.f_2;

/**
 * Opens a newly created conversation, but only while a view is attached.
 */
public final class ConversationUpdateConsumer implements f_2 {

    public final ChatListPresenter presenter;

    public ConversationUpdateConsumer(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        ChatConversation conversation = (ChatConversation) o;
        if (presenter.d()) {
            presenter.c().openChat(conversation);
        }
    }
}
