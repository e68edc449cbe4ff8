package app.files.actions;

import com.dalvivel.android.model.File;

public class FileCreateObserver extends io.reactivex.observers.DisposableSingleObserver<File> {

    private final FilesPresenter presenter;

    public FileCreateObserver(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A rename's success hides loading and hands the renamed file to the view. An error also hides
     * loading before reporting, so the spinner never stays up.
     */
    @Override
    public void onSuccess(File file) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().onFileRenamed(file);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.handleError(error, true);
        }
    }

}
