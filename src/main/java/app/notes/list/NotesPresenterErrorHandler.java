package app.notes.list;

import i.b.i0.f_2;

public final class NotesPresenterErrorHandler implements f_2
{
    public final NotesPresenter presenter;

    /**
     * Only reaches the view while the presenter reports one attached; otherwise the error is
     * dropped.
     */
    public final void d(Object throwable) {
        NotesPresenter presenter = this.presenter;
        Throwable throwable2 = (Throwable)throwable;
        if (presenter.d()) {
            NotesView view = (NotesView)presenter.c();
            view.hideLoading();
            view = (NotesView)presenter.c();
            view.showError(throwable2, true);
        }
    }

    public NotesPresenterErrorHandler(NotesPresenter notesPresenter)
    {
        this.presenter = notesPresenter;
    }

}
