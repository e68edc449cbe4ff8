/*
 * Forwards a click to the adapter's itemClickListener, cast to FilesFragment.FileClickCallback, as
 * onFileMenuClick for this file. The cast happens on each click and throws ClassCastException if
 * the listener has another type.
 */
package app.files.actions;

import android.view.View;

import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.model.File;

public final class FileDeleteClickListener implements View.OnClickListener {

    private final FilesAdapter adapter;
    private final File file;

    public FileDeleteClickListener(FilesAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ((FilesFragment.FileClickCallback) adapter.itemClickListener).onFileMenuClick(file);
    }
}
