package app.files.details;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;

/**
 * Same handling as the load observer: shows the details when they arrive, and any error closes the
 * screen.
 */
public class FileDtoRefreshObserver extends i.b.l0.e_2 {
	public final FileDownloadPresenter presenter;

	public FileDtoRefreshObserver(FileDownloadPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void d(Object value) {
		FileDTO fileDto = (FileDTO) value;
		if (presenter.d()) {
			presenter.c().showDetails(new File(fileDto));
		}
	}

	@Override
	public void onError(Throwable error) {
		if (presenter.d()) {
			presenter.c().finish();
		}
	}
}
