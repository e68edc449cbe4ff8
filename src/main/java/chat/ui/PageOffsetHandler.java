/*
 * Side step in ChatPresenter.loadHistory: before a page's items are flattened, its offset goes to
 * the chat view through setPageOffset. With no view attached, the offset is dropped.
 */
package chat.ui;

import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.functions.Consumer;

public final class PageOffsetHandler implements Consumer<Page> {
    public final ChatPresenter presenter;

    public PageOffsetHandler(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override
    public final void accept(Page obj) {
        com.hannesdorfmann.mosby3.mvp.MvpBasePresenter presenter = this.presenter;
        Page page = (Page) obj;
        if (presenter.isViewAttached()) {
            ((ChatView) presenter.getView()).setPageOffset(page.getOffset());
        }
    }
}
