/*
 * Receives the storage-permission answer for one file. When it is granted, it builds an
 * authenticated download URL, hands a DownloadManager request to the view's enqueueDownload and
 * reports the outcome through DownloadObserver. When it is denied, it reports a missing-permission
 * error.
 */
package app.files.actions;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import java.util.Locale;

public final class DownloadPermissionConsumer implements io.reactivex.functions.Consumer<Boolean> {

    private final String accessToken;
    private final FilesPresenter presenter;
    private final Group group;
    private final File file;

    public DownloadPermissionConsumer(FilesPresenter presenter, Group group, File file, String accessToken) {
        this.presenter = presenter;
        this.group = group;
        this.file = file;
        this.accessToken = accessToken;
    }

    @Override
    public void accept(Boolean b) {
        if (presenter.isViewAttached()) {
            if (b) {
                // The path takes the account, group and file ids; for example 4, 9 and 31 give
                // v2/accounts/4/groups/9/files/31/download. Locale.ROOT keeps the digits ASCII,
                // and the base comes from the api.base.url system property or its default.
                String url = String.format(Locale.ROOT, System.getProperty("api.base.url", "https://api.files.example/") + "v2/accounts/%d/groups/%d/files/%d/download", group.getAccount().getId(), group.getId(), file.getId()) + "?supportsExpUrls=true&access_token=" + accessToken;

                // The file is saved to the public Downloads folder under its friendly name.
                final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.getFriendlyName())
                        .setTitle(file.getFriendlyName())
                        .setMimeType(file.getContentType())
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                presenter.getView().enqueueDownload(request)
                        .subscribe(new DownloadObserver(presenter, file));
            } else {
                presenter.handleError(new Exception("Missing permission"), true);
            }
        }
    }
}
