/*
 * Rx success callback for a single discussion request: it shows the loaded discussion on the view,
 * then asks the view to reload its list data.
 */
package app.discussions;

import com.dalvivel.android.model.Discussion;

import io.reactivex.functions.Consumer;

public final class DiscussionLoadedConsumer implements Consumer {

    public final DiscussionsPresenter presenter;

    public DiscussionLoadedConsumer(DiscussionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        final Discussion data = (Discussion) o;
        // With no attached view both steps are skipped and the result is dropped.
        if (presenter.isViewAttached()) {
            presenter.getView().showDiscussion(data);
            presenter.getView().loadData(true);
        }
    }
}
