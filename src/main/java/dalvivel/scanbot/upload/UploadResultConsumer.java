package dalvivel.scanbot.upload;

import java.util.List;

public final class UploadResultConsumer implements i.b.i0.f_2 {
    public final UploadPresenter presenter;

    public UploadResultConsumer(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void d(Object result) {
        final UploadPresenter presenter = this.presenter;

        // The result must be a list of file names, or the cast fails.
        List<String> fileNames = (List<String>) result;

        presenter.c().hideProgress();
        presenter.c().showFiles(fileNames);
    }
}
