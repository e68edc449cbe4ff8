/*
 * Dialog button callback on the file details screen that helps the user find an app for a file's
 * content type. It searches the store through a market: URI, falls back to the store's web search
 * page, and shows a generic error toast when neither resolves.
 */
package app.files.details;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalvivel.android.component.files.details.FileDetailsActivity;
import com.dalvivel.android.model.File;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

public final class MarketSearchCallback implements MaterialDialog.SingleButtonCallback {
	public final FileDetailsActivity activity;
	public final File file;
	/**
	 * The dialog and the pressed button are ignored, so the same search runs whichever button this
	 * callback is attached to.
	 */
	@Override public final void onClick(MaterialDialog dialog, DialogAction action) {
		FileDetailsActivity fileDetailsActivity = this.activity;
		File file = this.file;
		Objects.requireNonNull(fileDetailsActivity);
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("market://search?q=" + file.getContentType()));
		if (intent.resolveActivity(fileDetailsActivity.getPackageManager()) != null) {
			fileDetailsActivity.startActivity(intent);
		} else {
			Intent intent2 = new Intent("android.intent.action.VIEW",
					Uri.parse(
							"https://play.google.com/store/search?q=" + file.getContentType()));
			// The web page is tried only when no app handles the market: scheme.
			if (intent2.resolveActivity(fileDetailsActivity.getPackageManager()) != null) {
				fileDetailsActivity.startActivity(intent2);
			} else {
				Toast.makeText(
						fileDetailsActivity, R.string.error_message_generic_light,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public MarketSearchCallback(FileDetailsActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}
}
