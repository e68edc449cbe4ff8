/*
 * Writes an info-level log line with the local file produced by an offline download. One stateless
 * INSTANCE is shared, and the input must be a java.io.File or the cast throws.
 */
package app.files.actions;

import android.util.Log;

import com.dalvivel.android.component.files.FilesFragment;

import java.io.File;

import io.reactivex.functions.Consumer;

// Log which file has been downloaded.
public final class LogDownloadedConsumer implements Consumer {
    public static final LogDownloadedConsumer INSTANCE = new LogDownloadedConsumer();

    @Override
    public final void accept(Object object) {
        File file = (File) object;
        Log.i(FilesFragment.TAG, "A file has been downloaded for offline use: " + file);
    }
}
