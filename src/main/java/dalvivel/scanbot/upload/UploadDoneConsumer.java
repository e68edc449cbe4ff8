/*
 * An RxJava consumer that only hides the presenter's progress indicator and ignores its argument.
 * It calls getView without checking isViewAttached, so the view must still be attached when it
 * runs.
 */
package dalvivel.scanbot.upload;

public final class UploadDoneConsumer implements io.reactivex.functions.Consumer {
    public final UploadPresenter presenter;

    public UploadDoneConsumer(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        presenter.getView().hideProgress();
    }
}
