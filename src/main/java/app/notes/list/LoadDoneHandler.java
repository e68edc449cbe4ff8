/*
 * Completion action for a note create: if a view is still attached to the presenter, it asks that
 * view to load the list again as a refresh.
 */
package app.notes.list;

import io.reactivex.functions.Action;

public final class LoadDoneHandler implements Action
{
    public final NotesPresenter presenter;

    public final void run()
    {
        NotesPresenter presenter = this.presenter;
        if (presenter.isViewAttached()) {
            NotesView view2 = (NotesView) presenter.getView();
            view2.loadData(true);
        }
    }

    public LoadDoneHandler(NotesPresenter notesPresenter)
    {
        this.presenter = notesPresenter;
    }

}
