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
     * Creates the chat on the API. The request runs on Schedulers.io() and its result is handled on
     * AndroidSchedulers.mainThread(). On success the chat opens, and on failure the error is shown.
     */
    public final void createChat(ChatConversationCreateDto dto) {
        apiService.createChat(dto)
                .map(ChatConversation::new)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ConversationUpdateConsumer(this), new ConversationErrorConsumer(this));
    }
}
