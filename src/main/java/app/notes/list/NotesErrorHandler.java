package app.notes.list;

import com.dalvivel.android.component.notes.NotesFragment;

import i.b.i0.f_2;

public final class NotesErrorHandler implements f_2
{
    public final NotesFragment fragment;

    /**
     * Shows the error, then hides the spinner started by the save-offline action.
     */
    public final void d(Object throwable) {
        NotesFragment fragment = this.fragment;
        fragment.showError((Throwable)throwable, true);
        fragment.hideLoading();
    }

    public NotesErrorHandler(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

}
