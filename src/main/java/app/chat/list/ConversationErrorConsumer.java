/*
 * Error handler that ChatListPresenter.createChat subscribes; the failure is shown only while a
 * view is attached, and is otherwise dropped.
 */
package app.chat.list;

import io.reactivex.functions.Consumer;

public final class ConversationErrorConsumer implements Consumer {

    public final ChatListPresenter presenter;

    public ConversationErrorConsumer(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        Throwable e = (Throwable) o;
        if (presenter.isViewAttached()) {
            presenter.getView().showError(e, true);
        }
    }
}
