/*
 * View contract that the chat presenter drives. Besides the loading, content and error states it
 * inherits, it receives single messages, typing notices, participants and page offsets, and it
 * supplies the conversation id.
 */
package chat.ui;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatTypingMessage;
import com.dalvivel.android.model.User;

import java.util.List;

import app.view.MvpView;

public interface ChatView extends com.hannesdorfmann.mosby3.mvp.lce.MvpLceView<List<ChatMessage>>, MvpView<List<ChatMessage>> {
    void addMessage(ChatMessage chatMessage);

    void appendMessage(ChatMessage chatMessage);

    String getConversationId();

    void setPageOffset(String str);

    void setParticipants(List<User> list);

    void showTyping(ChatTypingMessage chatTypingMessage);
}
