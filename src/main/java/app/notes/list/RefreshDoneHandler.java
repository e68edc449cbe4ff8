package app.notes.list;

import i.b.i0.a_2;

/**
 * After a delete succeeds, hides loading and reloads the list if a view is attached.
 */
public final class RefreshDoneHandler implements a_2
{
    public final NotesPresenter presenter;

    public final void run()
    {
        NotesPresenter presenter = this.presenter;
        if (presenter.d()) {
            NotesView view = (NotesView)presenter.c();
            view.hideLoading();
            NotesView view2 = (NotesView)presenter.c();
            view2.reloadNotes(true);
        }
    }

    public RefreshDoneHandler(NotesPresenter notesPresenter)
    {
        this.presenter = notesPresenter;
    }

}
