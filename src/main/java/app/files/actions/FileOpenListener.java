/*
 * Opens a file on click by calling onFileClick on the adapter's itemClickListener, cast to
 * FilesFragment.FileClickCallback. The cast throws ClassCastException if the listener is any other
 * type.
 */
package app.files.actions;

import android.view.View;

import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.model.File;

public final class FileOpenListener implements View.OnClickListener {

    private final FilesAdapter adapter;
    private final File file;

    public FileOpenListener(FilesAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ((FilesFragment.FileClickCallback) adapter.itemClickListener).onFileClick(file);
    }
}
