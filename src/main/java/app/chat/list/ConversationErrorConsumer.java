package app.chat.list;

import i.b.i0.f_2;

/**
 * Shows an error from creating a chat, but only while a view is attached.
 */
public final class ConversationErrorConsumer implements f_2 {

    public final ChatListPresenter presenter;

    public ConversationErrorConsumer(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        Throwable e = (Throwable) o;
        if (presenter.d()) {
            presenter.c().t(e, true);
        }
    }
}
