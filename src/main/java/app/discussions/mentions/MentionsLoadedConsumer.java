/*
 * Success callback that hands a loaded mention list to the view.
 */
package app.discussions.mentions;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class MentionsLoadedConsumer implements Consumer {

    public final MentionsPresenter presenter;

    public MentionsLoadedConsumer(MentionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        final List mentions = (List) o;
        // When no view is attached, the list is dropped.
        if (presenter.isViewAttached()) {
            presenter.getView().showMentions(mentions);
        }
    }
}
