package app.files.details;

import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;

/**
 * Shows the loaded details. Any error closes the screen; nothing happens if no view is attached.
 */
public class FileDtoLoadObserver extends i.b.l0.e_2 {
	public final FileDownloadPresenter presenter;

	public FileDtoLoadObserver(FileDownloadPresenter presenter) {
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
