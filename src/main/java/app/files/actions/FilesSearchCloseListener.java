/*
 * Clears the name search when the search view closes and calls loadData(false), but only if a
 * condition was set.
 */
package app.files.actions;

import androidx.appcompat.widget.SearchView;

import com.dalvivel.android.component.files.FilesFragment;

public final class FilesSearchCloseListener implements SearchView.OnCloseListener {

    private final FilesFragment fragment;

    public FilesSearchCloseListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        if (fragment.mNameSearchCondition != null) {
            fragment.mNameSearchCondition = null;
            fragment.loadData(false);
        }
        // Returning false lets SearchView run its default close behaviour.
        return false;
    }
}
