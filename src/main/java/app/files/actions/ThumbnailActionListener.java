/*
 * Passes a clicked thumbnail's file to the adapter's itemListener. The adapter is read from the
 * view holder on each click, so it follows whatever adapter the holder currently points to.
 */
package app.files.actions;

import android.view.View;

import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.model.File;

public final class ThumbnailActionListener implements View.OnClickListener {

    private final FilesAdapter.FileThumbnailViewHolder viewHolder;
    private final File file;

    public ThumbnailActionListener(FilesAdapter.FileThumbnailViewHolder viewHolder, File file) {
        this.viewHolder = viewHolder;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        viewHolder.adapter.itemListener.accept(file);
    }
}
