/*
 * View contract for file details: supplies a context, shows metadata or the file, and closes.
 */
package app.files.details;

import android.content.Context;

import com.dalvivel.android.model.File;

public interface FileDetailsView extends com.hannesdorfmann.mosby3.mvp.MvpView {
	Context getContext();
	void showDetails(File file);
	void showFile(File file);
	void finish();
}
