/*
 * Completion action for the mentions load. On an attached view it hides loading, reloads the data,
 * then switches to the mentions content, in that order.
 */
package app.discussions.mentions;

import io.reactivex.functions.Action;

public final class MentionsCompleteAction implements Action {

    public final MentionsPresenter presenter;

    public MentionsCompleteAction(MentionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void run() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().loadData(true);
            presenter.getView().showMentionsContent();
        }
    }
}
