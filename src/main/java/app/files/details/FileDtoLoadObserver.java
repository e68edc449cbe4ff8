/*
 * Single observer for FileDownloadPresenter that converts a loaded FileDTO into a File and shows
 * its details, or finishes the screen on any error. Both steps are skipped once no view is
 * attached.
 */
package app.files.details;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;

public class FileDtoLoadObserver extends io.reactivex.observers.DisposableSingleObserver {
	public final FileDownloadPresenter presenter;

	public FileDtoLoadObserver(FileDownloadPresenter presenter) {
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
