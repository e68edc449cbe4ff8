package dalvivel.scanbot.upload;

import android.net.Uri;

import app.files.actions.FilesView;

import java.io.InputStream;
import java.util.List;

/**
 * View driven by {@link UploadPresenter}.
 */
public interface UploadView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    /**
     * Displays a list of document names.
     *
     * @param documents list of names to display to the user.
     */
    void showFiles(List<String> documents);

    /**
     * Shows an indication to the user that some background work is in process.
     */
    void showProgress();

    /**
     * Hides any UI which indicates some background work is in process.
     */
    void hideProgress();

    /**
     * Retrieves the file data for a given Uri.
     * @param uri The location of the file in the Android store.
     * @return the file data, or null if it could not be read
     */
    FilesView.FileMetadata getFileInfo(Uri uri);

    /**
     * Shows an error to the user when the request fails.
     *
     * @param e The reason the request failed
     */
    void showError(Throwable e);

    /**
     * Retrieves an input stream for a file stored in the Android store at a location.
     *
     * @param fileUri The location of the file on the Android store.
     * @return An input stream of the file's byte contents.
     */
    InputStream openStream(Uri fileUri);

    /**
     * Shows a success indication when the request succeeds.
     */
    void showSuccess();
}
