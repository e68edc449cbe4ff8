/*
 * Mosby list view for conversations that can also open a single chat.
 */
package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import app.view.MvpView;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface ChatListView extends MvpLceView<List<ChatConversation>>, MvpView<List<ChatConversation>> {
    /**
     * ConversationUpdateConsumer calls this with the conversation that
     * ChatListPresenter.createChat produced.
     */
    void openChat(ChatConversation conversation);
}
