/*
 * Defines the screen operations that the presenter and its callback classes drive: loading and
 * upload progress, file list updates, errors, permission requests, download queuing and reading
 * local content.
 */
package app.files.actions;

import android.app.DownloadManager;
import android.net.Uri;

import app.view.MvpView;

import com.dalvivel.android.model.File;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public interface FilesView extends com.hannesdorfmann.mosby3.mvp.lce.MvpLceView<List<File>>, MvpView<List<File>> {

    void showLoadingDialog();

    void showError(Throwable error);

    void showLoadingDone();

    void hideLoading();

    void startUploadBatch(int batchSize);

    void showUploadDialog(int progress, int max, boolean showMinMax);

    void showUploadProgress(int progress);

    /**
     * A null result makes fileDtoFromUri log the URI and return null.
     */
    FileMetadata queryFileData(Uri uri);

    void advanceUploadCount();

    void onFileRenamed(File file);

    void onFileDeleted(File file);

    void onFileAdded(File file);

    void requestStoragePermission(io.reactivex.functions.Consumer<? super Boolean> callback);

    void showDownloaded(File file);

    void showShareLink(File file);

    @Override
    void showErrorState(boolean hasFiles);

    io.reactivex.Observable<Uri> enqueueDownload(DownloadManager.Request request);

    InputStream openInputStream(Uri uri) throws FileNotFoundException;

    /**
     * Holds the immutable name, MIME type and size of a local file; for file URIs the size is the
     * on-disk length in bytes.
     */
    class FileMetadata {
        public final String name;
        public final String mimeType;
        public final long size;

        public FileMetadata(String name, String mimeType, long size) {
            this.name = name;
            this.mimeType = mimeType;
            this.size = size;
        }
    }
}
