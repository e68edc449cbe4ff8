/*
 * Load-more callback: unless pagination is locked, it asks the presenter for the page after the
 * current one, keeping the current name search.
 */
package app.notes.list;

import app.presenter.BasePresenter;
import app.util.callback.ActionCallback;
import com.dalvivel.android.component.notes.NotesFragment;

public final class NotesLoadMoreListener implements ActionCallback
{
    public final NotesFragment fragment;

    public final void perform() {
        NotesFragment fragment = this.fragment;
        // The lock is set once a page reports no more items; for example, an mPage of 3 requests
        // page 4 only while the list is unlocked.
        if (!fragment.mPaginationLocked) {
            BasePresenter presenter = fragment.getPresenter();
            ((NotesPresenter)presenter).loadNotes(true, fragment.mGroup.getId(), fragment.mPage + 1, fragment.mNameSearchCondition);
        }
    }

    public NotesLoadMoreListener(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

}
