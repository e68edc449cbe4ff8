/*
 * Final error handler of an upload. With an attached view, it records the exception to Firebase
 * Crashlytics, tagged with the current time as a custom key, and then shows it. With no view, the
 * error is dropped unrecorded.
 */
package app.files.actions;

public final class UploadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    private final FilesPresenter presenter;

    public UploadErrorConsumer(FilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable e) {
        if (presenter.isViewAttached()) {
            com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("timestamp_millis", System.currentTimeMillis());
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            presenter.getView().showError(e);
        }
    }
}
