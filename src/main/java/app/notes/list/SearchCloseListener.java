/*
 * Search close handler: it drops an active name search and reloads the list without the search
 * condition.
 */
package app.notes.list;

import androidx.appcompat.widget.SearchView;

import com.dalvivel.android.component.notes.NotesFragment;

public final class SearchCloseListener implements SearchView.OnCloseListener
{
    public final NotesFragment fragment;

    public final boolean onClose() {
        NotesFragment fragment = this.fragment;
        if (fragment.mNameSearchCondition != null) {
            fragment.mNameSearchCondition = null;
            fragment.loadData(false);
        }
        // Returning false lets the SearchView go on with its default close behaviour; a close with
        // no active search does not reload.
        return false;
    }

    public SearchCloseListener(NotesFragment notesFragment)
    {
        fragment = notesFragment;
    }

}
