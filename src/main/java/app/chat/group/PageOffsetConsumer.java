/*
 * Side effect on each history page fetched after the chat is loaded by group id. It stores the
 * page's offset in the view, or skips this when no view is attached.
 */
package app.chat.group;

import com.dalvivel.android.data.api.dto.ChatMessageDTO;
import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.functions.Consumer;

final class PageOffsetConsumer implements Consumer<Page<ChatMessageDTO>> {
  private final GroupChatPresenter presenter;

  PageOffsetConsumer(GroupChatPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Page<ChatMessageDTO> page) throws Exception {
    if (presenter.isViewAttached()) {
      presenter.getView().setPageOffset(page.getOffset());
    }
  }
}
