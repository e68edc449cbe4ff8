/*
 * Contract the presenter drives. The presenter reads the conversation id, group id and auth token
 * from the view, and pushes messages, typing, participants, page offset, chat id, disabled state
 * and connection state to it. Participant and typing updates are followed by notifyDataChanged.
 */
package app.chat.group;

import app.view.MvpView;

import com.dalvivel.android.model.ChatMessage;
import com.dalvivel.android.model.ChatTypingMessage;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface GroupChatView extends MvpLceView<List<ChatMessage>>, MvpView<List<ChatMessage>> {
  void setParticipants(List<User> participants);

  String getConversationId();

  void showTyping(ChatTypingMessage typingMessage);

  String getAuthToken();

  void addMessage(ChatMessage message);

  void updateMessage(ChatMessage chatMessage);

  int getGroupId();

  void setChatId(String id);

  void setPageOffset(String offset);

  void setChatDisabled(boolean disabled);

  void notifyDataChanged();

  void showConnecting();
}
