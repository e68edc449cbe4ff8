/*
 * A consumer for a result that carries file names. It casts the value to a list of strings without
 * checking, hides progress and passes the names to showFiles. It calls getView with no attach
 * check, so the view must be attached.
 */
package dalvivel.scanbot.upload;

import java.util.List;

public final class UploadResultConsumer implements io.reactivex.functions.Consumer {
    public final UploadPresenter presenter;

    public UploadResultConsumer(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object result) {
        final UploadPresenter presenter = this.presenter;

        List<String> fileNames = (List<String>) result;

        presenter.getView().hideProgress();
        presenter.getView().showFiles(fileNames);
    }
}
