package app.discussions.mentions;

import i.b.i0.f_2;

/**
 * Hides the loading state before showing the error, and only while a view is attached.
 */
public final class MentionsErrorConsumer implements f_2 {

    public final MentionsPresenter presenter;

    public MentionsErrorConsumer(MentionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        final Throwable throwable = (Throwable) o;
        if (presenter.d()) {
            presenter.c().hideLoading();
            presenter.c().t(throwable, true);
        }
    }
}
