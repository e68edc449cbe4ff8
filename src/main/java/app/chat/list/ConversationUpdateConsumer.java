/*
 * Success handler for ChatListPresenter.createChat that receives the newly created conversation
 * and asks the attached view to open it.
 */
package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import io.reactivex.functions.Consumer;

public final class ConversationUpdateConsumer implements Consumer {

    public final ChatListPresenter presenter;

    public ConversationUpdateConsumer(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        ChatConversation conversation = (ChatConversation) o;
        // With no view attached, the new conversation is dropped and no chat opens.
        if (presenter.isViewAttached()) {
            presenter.getView().openChat(conversation);
        }
    }
}
