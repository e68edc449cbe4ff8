/*
 * Error handler for the offline save: it shows the error on the fragment and then clears the
 * loading state.
 */
package app.notes.list;

import com.dalvivel.android.component.notes.NotesFragment;

import io.reactivex.functions.Consumer;

public final class NotesErrorHandler implements Consumer
{
    public final NotesFragment fragment;

    public final void accept(Object throwable) {
        NotesFragment fragment = this.fragment;
        // The fragment is used directly, with no check that a view is attached.
        fragment.showError((Throwable)throwable, true);
        fragment.hideLoading();
    }

    public NotesErrorHandler(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

}
