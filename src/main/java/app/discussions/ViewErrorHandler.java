package app.discussions;

import i.b.i0.f_2;

/**
 * Reports a load error only while a view is attached, so late errors after detach are dropped.
 */
public final class ViewErrorHandler implements f_2 {

    public final DiscussionsPresenter presenter;

    public ViewErrorHandler(DiscussionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        final Throwable throwable = (Throwable) o;
        if (presenter.d()) {
            presenter.c().t(throwable, true);
        }
    }
}
