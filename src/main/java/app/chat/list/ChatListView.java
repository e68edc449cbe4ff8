package app.chat.list;

import com.dalvivel.android.model.ChatConversation;

import app.view.MvpView;

import f.i.a.c.g.d_2;

import java.util.List;

/**
 * Chat-list view, which can also open a single conversation.
 */
public interface ChatListView extends d_2<List<ChatConversation>>, MvpView<List<ChatConversation>> {
    void openChat(ChatConversation conversation);
}
