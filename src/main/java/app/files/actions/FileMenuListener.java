/*
 * Passes the clicked file to the adapter's itemListener consumer, which decides what the click
 * does. The adapter is fixed when the listener is created.
 */
package app.files.actions;

import android.view.View;

import com.dalvivel.android.component.files.FilesAdapter;
import com.dalvivel.android.model.File;

public final class FileMenuListener implements View.OnClickListener {

    private final FilesAdapter adapter;
    private final File file;

    public FileMenuListener(FilesAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.accept(file);
    }
}
