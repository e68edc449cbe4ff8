/*
 * Single observer for FilesPresenter: it casts the result to File and passes it to onFileAdded, or
 * shows the error. Either way loading is hidden, but only while a view is attached.
 */
package app.files.actions;

import com.dalvivel.android.model.File;

public class FileLoadObserver extends io.reactivex.observers.DisposableSingleObserver {
	public final FilesPresenter presenter;

	public FileLoadObserver(FilesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object value) {
		File file = (File) value;
		if (presenter.isViewAttached()) {
			presenter.getView().hideLoading();
			presenter.getView().onFileAdded(file);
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
