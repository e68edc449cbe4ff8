/*
 * Error handler for presenter-level calls: if a view is attached, it clears that view's loading
 * state and shows the error.
 */
package app.notes.list;

import io.reactivex.functions.Consumer;

public final class NotesPresenterErrorHandler implements Consumer
{
    public final NotesPresenter presenter;

    public final void accept(Object throwable) {
        NotesPresenter presenter = this.presenter;
        Throwable throwable2 = (Throwable)throwable;
        // Nothing happens after the view is detached, so a late error cannot reach a destroyed
        // screen.
        if (presenter.isViewAttached()) {
            NotesView view = (NotesView)presenter.getView();
            view.hideLoading();
            view = (NotesView)presenter.getView();
            view.showError(throwable2, true);
        }
    }

    public NotesPresenterErrorHandler(NotesPresenter notesPresenter)
    {
        this.presenter = notesPresenter;
    }

}
