package app.discussions.mentions;

import java.util.List;

import i.b.i0.f_2;

/**
 * Shows loaded mentions only while a view is attached.
 */
public final class MentionsLoadedConsumer implements f_2 {

    public final MentionsPresenter presenter;

    public MentionsLoadedConsumer(MentionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void d(Object o) {
        final List mentions = (List) o;
        if (presenter.d()) {
            presenter.c().showMentions(mentions);
        }
    }
}
