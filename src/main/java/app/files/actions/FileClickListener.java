/*
 * Forwards a click on a file row to the adapter's itemClickListener as onFileClick. The listener
 * is cast to FilesFragment.FileClickCallback at click time, so any other listener type throws
 * ClassCastException.
 */
package app.files.actions;

import android.view.View;

import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.model.File;

public final class FileClickListener implements View.OnClickListener {

    private final FilesAdapter adapter;
    private final File file;

    public FileClickListener(FilesAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ((FilesFragment.FileClickCallback) adapter.itemClickListener).onFileClick(file);
    }
}
