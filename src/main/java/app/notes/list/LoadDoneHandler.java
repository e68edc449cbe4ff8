package app.notes.list;

import i.b.i0.a_2;

/**
 * Reloads the list if a view is attached, without hiding loading.
 */
public final class LoadDoneHandler implements a_2
{
    public final NotesPresenter presenter;

    public final void run()
    {
        NotesPresenter presenter = this.presenter;
        if (presenter.d()) {
            NotesView view2 = (NotesView) presenter.c();
            view2.reloadNotes(true);
        }
    }

    public LoadDoneHandler(NotesPresenter notesPresenter)
    {
        this.presenter = notesPresenter;
    }

}
