package app.chat.list;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.ChatConversationCreateDto;
import com.dalvivel.android.model.ChatConversation;

import app.presenter.BasePresenter;

import java.util.Collections;
import java.util.List;

/**
 * Presenter for the chat list; conversations starts as an empty list, never null.
 */
public class ChatListPresenter extends BasePresenter<ChatListView, List<ChatConversation>> {

    public List<ChatConversation> conversations = Collections.emptyList();

    public ChatListPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * Creates the chat on the API. The request runs on i.b.p0.a_2.b and its result is handled on
     * i.b.e0.a.a_2.a(). On success the chat opens, and on failure the error is shown.
     */
    public final void createChat(ChatConversationCreateDto dto) {
        apiService.createChat(dto)
                .j(ChatConversation::new)
                .o(i.b.p0.a_2.b)
                .k(i.b.e0.a.a_2.a())
                .m(new ConversationUpdateConsumer(this), new ConversationErrorConsumer(this));
    }
}
