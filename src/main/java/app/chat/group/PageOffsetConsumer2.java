/*
 * Copies the offset of each received Page into the group chat view through setPageOffset; when no
 * view is attached, the page is ignored.
 */
package app.chat.group;

import com.dalvivel.android.data.api.dto.Page;

import io.reactivex.functions.Consumer;

public final class PageOffsetConsumer2 implements Consumer<Page> {
    public final GroupChatPresenter presenter;

    public PageOffsetConsumer2(GroupChatPresenter groupChatPresenter) {
        this.presenter = groupChatPresenter;
    }

    @Override
    public final void accept(Page page) {
        if (presenter.isViewAttached()) {
            presenter.getView().setPageOffset(page.getOffset());
        }
    }
}
