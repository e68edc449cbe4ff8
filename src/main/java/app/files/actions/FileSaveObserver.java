package app.files.actions;

import com.dalvivel.android.model.File;

/**
 * Completion callbacks for a folder's delete. Every callback does nothing once the presenter has no view
 * attached.
 */
public class FileSaveObserver extends io.reactivex.observers.DisposableCompletableObserver {
	public final FilesPresenter presenter;
	public final File file;

	public FileSaveObserver(FilesPresenter presenter, File file) {
		this.presenter = presenter;
		this.file = file;
	}

	@Override
	public void onComplete() {
		if (presenter.isViewAttached()) {
			presenter.getView().hideLoading();
			presenter.getView().onFileDeleted(file);
			// After the delete, the list is reloaded so the folder is gone from it.
			presenter.getView().loadData(true);
		}
	}

	@Override
	public void onError(Throwable error) {
		if (presenter.isViewAttached()) {
			presenter.getView().hideLoading();
			presenter.getView().showError(error, true);
		}
	}
}
