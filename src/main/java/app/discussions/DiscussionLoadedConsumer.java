package app.discussions;

import com.dalvivel.android.model.Discussion;

import i.b.i0.f_2;

/**
 * Shows a loaded discussion and calls T0(true), but only while a view is attached.
 */
public final class DiscussionLoadedConsumer implements f_2 {

    public final DiscussionsPresenter presenter;

    public DiscussionLoadedConsumer(DiscussionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        final Discussion data = (Discussion) o;
        if (presenter.d()) {
            presenter.c().showDiscussion(data);
            presenter.c().T0(true);
        }
    }
}
