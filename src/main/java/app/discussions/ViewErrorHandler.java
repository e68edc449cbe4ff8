/*
 * Error callback for presenter requests. It shows the error on the view.
 */
package app.discussions;

import io.reactivex.functions.Consumer;

public final class ViewErrorHandler implements Consumer {

    public final DiscussionsPresenter presenter;

    public ViewErrorHandler(DiscussionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        // When no view is attached, the error is dropped with no log.
        if (presenter.isViewAttached()) {
            presenter.getView().showError(throwable, true);
        }
    }
}
