/*
 * Error handler for the presenter's group loads, passed as the second callback of subscribe.
 */
package app.main;

import io.reactivex.functions.Consumer;

/**
 * Stops the progress and reports the error, only while a view is attached.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final MainPresenter owner;

    public ErrorConsumer(MainPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        if (owner.isViewAttached()) {
            owner.getView().hideLoading();
            // false fills showError's isLoadingFromCache, unlike the user refresh, which passes
            // true.
            owner.getView().showError(throwable, false);
        }
    }
}
