/*
 * Handles a refreshed FileDTO for FileDownloadPresenter the same way as the initial load: the
 * result becomes a File shown as details, and an error finishes the screen. Nothing happens
 * without an attached view.
 */
package app.files.details;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;

public class FileDtoRefreshObserver extends io.reactivex.observers.DisposableSingleObserver {
	public final FileDownloadPresenter presenter;

	public FileDtoRefreshObserver(FileDownloadPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object value) {
		FileDTO fileDto = (FileDTO) value;
		if (presenter.isViewAttached()) {
			presenter.getView().showDetails(new File(fileDto));
		}
	}

	@Override
	public void onError(Throwable error) {
		if (presenter.isViewAttached()) {
			presenter.getView().finish();
		}
	}
}
