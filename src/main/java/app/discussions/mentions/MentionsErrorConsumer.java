/*
 * Error callback for the mentions load. It hides the loading indicator and shows the error on the
 * attached view.
 */
package app.discussions.mentions;

import io.reactivex.functions.Consumer;

public final class MentionsErrorConsumer implements Consumer {

    public final MentionsPresenter presenter;

    public MentionsErrorConsumer(MentionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        // With no view attached, the error is dropped.
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().showError(throwable, true);
        }
    }
}
