/*
 * Opens the file menu on a long press by calling onFileMenuClick on the adapter's
 * itemClickListener. It reaches the adapter through the view holder at press time.
 */
package app.files.actions;

import android.view.View;

import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.model.File;

public final class FileLongClickListener implements View.OnLongClickListener {

    private final FilesAdapter.FileThumbnailViewHolder viewHolder;
    private final File file;

    public FileLongClickListener(FilesAdapter.FileThumbnailViewHolder viewHolder, File file) {
        this.viewHolder = viewHolder;
        this.file = file;
    }

    @Override
    public boolean onLongClick(View v) {
        FilesAdapter adapter = viewHolder.adapter;
        // Returning false leaves the long press unconsumed, so no menu opens while the adapter
        // hides file menus.
        if (adapter.hideFileMenu) {
            return false;
        }

        ((FilesFragment.FileClickCallback) adapter.itemClickListener).onFileMenuClick(file);
        return true;
    }
}
