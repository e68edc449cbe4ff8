/*
 * Presenter for the file details screen that downloads a group file through the system
 * DownloadManager and opens local files in a viewer app. download queues a visible download into
 * the public Downloads directory and remembers the file. openFile falls back to showing that
 * remembered file when no app can view the URI.
 */
package app.files.details;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import app.session.AnalyticsLogger;
import androidx.core.content.FileProvider;
import app.ui.util.AvatarUrls;

import java.util.Locale;

public class FileDownloadPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<FileDetailsView> {
	public final DalvivelApiService apiService;

	/**
	 * This field is set only by download; openFile uses it as its fallback and skips the fallback
	 * while it is still null.
	 */
	public File file;

	public FileDownloadPresenter(DalvivelApiService apiService) {
		this.apiService = apiService;
	}

	public void download(Group group, File file) {
		// the access token is passed as a query parameter
		String url = String.format(
						Locale.ROOT, System.getProperty("api.base.url", "https://api.workspace.example/") + "v2/accounts/%d/groups/%d/files/%d/download",
						group.getAccount().getId(), group.getId(), file.getId())
				+ "?supportsExpUrls=true&access_token=" + AvatarUrls.getApiAccessToken(getView().getContext());

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
				.setMimeType(file.getContentType())
				.setTitle(file.getFriendlyName())
				.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, toFileName(file.getFriendlyName()))
				.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

		this.file = file;
		((DownloadManager) getView().getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);

		AnalyticsLogger.logFileEvent(getView().getContext(), file, "download");
	}

	/**
	 * Replaces both kinds of slash with underscores so the name cannot add path segments; for
	 * example a/b\c becomes a_b_c. It turns . into _ and .. into __, and null passes through.
	 */
	private static String toFileName(String name) {
		if (name == null) {
			return null;
		}
		String fileName = name.replace('/', '_').replace('\\', '_');
		if (".".equals(fileName) || "..".equals(fileName)) {
			fileName = fileName.replace('.', '_');
		}
		return fileName;
	}

	public void openFile(Context context, Uri uri, String mimeType) {
		if (uri != null) {
			// file:// URIs are converted to content URIs through the FileProvider
			if ("file".equals(uri.getScheme())) {
				java.io.File file = new java.io.File(uri.getPath());
				uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file.provider", file);
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, mimeType);
			// The read-grant flag lets the receiving app open the content URI.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			if (intent.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(intent);
				return;
			}

			if (file != null) {
				getView().showFile(file);
			}
		}
	}
}
