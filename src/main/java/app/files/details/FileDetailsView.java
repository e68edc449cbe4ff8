package app.files.details;

import android.content.Context;

import com.dalvivel.android.model.File;

/**
 * View for file details. finish closes the screen when loading fails.
 */
public interface FileDetailsView extends f.i.a.c.e_2 {
	Context getContext();
	void showDetails(File file);
	void showFile(File file);
	void finish();
}
