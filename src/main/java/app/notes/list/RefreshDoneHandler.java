/*
 * Success action for note deletion: if a view is still attached, it clears the loading state and
 * then loads the list again as a refresh.
 */
package app.notes.list;

import io.reactivex.functions.Action;

public final class RefreshDoneHandler implements Action
{
    public final NotesPresenter presenter;

    public final void run()
    {
        NotesPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            NotesView view = (NotesView)presenter.getView();
            // Loading is hidden before the reload, and this order differs from LoadDoneHandler,
            // which only reloads.
            view.hideLoading();
            NotesView view2 = (NotesView)presenter.getView();
            view2.loadData(true);
        }
    }

    public RefreshDoneHandler(NotesPresenter notesPresenter)
    {
        this.presenter = notesPresenter;
    }

}
