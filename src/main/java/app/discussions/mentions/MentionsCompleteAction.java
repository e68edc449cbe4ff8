package app.discussions.mentions;

import i.b.i0.a_2;

/**
 * Runs when the mentions load finishes and updates the view only while it is attached.
 */
public final class MentionsCompleteAction implements a_2 {

    public final MentionsPresenter presenter;

    public MentionsCompleteAction(MentionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void run() {
        if (presenter.d()) {
            presenter.c().hideLoading();
            presenter.c().T0(true);
            presenter.c().showMentionsContent();
        }
    }
}
