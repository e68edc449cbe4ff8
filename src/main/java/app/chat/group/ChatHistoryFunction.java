/*
 * Maps a loaded chat to a request for one page of that chat's history, using the offset fixed at
 * construction. A null offset is passed through to getGroupChatHistory as it is.
 */
package app.chat.group;

import com.dalvivel.android.data.api.dto.ChatMessageDTO;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.Chat;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class ChatHistoryFunction implements Function<Chat, ObservableSource<Page<ChatMessageDTO>>> {
  private final GroupChatPresenter presenter;
  private final String offset;

  ChatHistoryFunction(GroupChatPresenter presenter, String offset) {
    this.presenter = presenter;
    this.offset = offset;
  }

  @Override
  public ObservableSource<Page<ChatMessageDTO>> apply(Chat chat) {
    return presenter.apiService.getGroupChatHistory(chat.getId(), offset);
  }
}
