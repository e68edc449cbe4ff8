package app.files.actions;

import android.util.Log;

import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.model.File;

import java.util.Set;

import app.ui.util.AvatarUrls;
import io.reactivex.functions.Consumer;

// Log the failed offline download and drop the file from the stored offline ids.
public final class DownloadOfflineErrorConsumer implements Consumer {
    private final FilesFragment fragment;
    private final Set downloadingIds;
    private final File file;

    public DownloadOfflineErrorConsumer(FilesFragment fragment, Set downloadingIds, File file) {
        this.fragment = fragment;
        this.downloadingIds = downloadingIds;
        this.file = file;
    }

    @Override
    public final void accept(Object object) {
        FilesFragment fragment = this.fragment;
        Set downloadingIds = this.downloadingIds;
        File file = this.file;
        Throwable throwable = (Throwable) object;
        Log.e(FilesFragment.TAG, "Failed to download a file for offline use", throwable);
        // The file is dropped from the set and the saved offline ids, and its row is redrawn, so it
        // isn't left marked as downloaded.
        downloadingIds.remove(file.getId());
        fragment.adapter.updateFile(file);
        AvatarUrls.saveOfflineFiles(fragment.getActivity(), downloadingIds);
    }
}
