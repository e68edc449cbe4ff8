/*
 * Opens a thumbnail's file on click. It reads the adapter from the view holder at click time and
 * calls onFileClick on its itemClickListener, cast to FilesFragment.FileClickCallback, which
 * throws ClassCastException for any other listener type.
 */
package app.files.actions;

import android.view.View;

import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.model.File;

public final class ThumbnailOpenListener implements View.OnClickListener {

    private final FilesAdapter.FileThumbnailViewHolder viewHolder;
    private final File file;

    public ThumbnailOpenListener(FilesAdapter.FileThumbnailViewHolder viewHolder, File file) {
        this.viewHolder = viewHolder;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        FilesAdapter adapter = viewHolder.adapter;
        ((FilesFragment.FileClickCallback) adapter.itemClickListener).onFileClick(file);
    }
}
