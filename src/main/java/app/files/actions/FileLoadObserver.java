package app.files.actions;

import com.dalvivel.android.model.File;

/**
 * Callbacks for loading a file. Both do nothing if the presenter has no view attached.
 */
public class FileLoadObserver extends i.b.l0.e_2 {
	public final FilesPresenter presenter;

	public FileLoadObserver(FilesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void d(Object value) {
		File file = (File) value;
		if (presenter.d()) {
			presenter.c().hideLoading();
			presenter.c().onFileChanged(file);
		}
	}

	@Override
	public void onError(Throwable error) {
		if (presenter.d()) {
			presenter.c().hideLoading();
			presenter.c().showError(error, true);
		}
	}
}
