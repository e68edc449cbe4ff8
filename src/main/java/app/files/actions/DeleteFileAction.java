/*
 * Deletes the file that a confirm button refers to, choosing the request by content type. A folder
 * ("@folder") goes through the presenter's deleteDirectoryFiles and reports to FileSaveObserver.
 * Any other file uses the plain group file delete and reports to FileUpdateObserver. Both branches
 * show the loading dialog first, run on the io scheduler and deliver on the main thread.
 */
package app.files.actions;

import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.model.File;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DeleteFileAction implements MaterialDialog.SingleButtonCallback {
    private final FilesFragment fragment;
    private final File file;

    public DeleteFileAction(FilesFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction button) {
        File file = this.file;
        FilesPresenter presenter = fragment.getPresenter();
        // The comparison is called on the constant, so a null content type does not throw and
        // takes the plain file branch.
        if ("@folder".equals(file.getContentType())) {
            presenter.getView().showLoadingDialog();
            Completable request = presenter.deleteDirectoryFiles(file.getAccountId(), file.getGroupId(), file.getId());
            Completable scheduled = request.subscribeOn(Schedulers.io());
            scheduled.observeOn(AndroidSchedulers.mainThread()).subscribe(new FileSaveObserver(presenter, file));
        } else {
            presenter.getView().showLoadingDialog();
            Completable request = presenter.apiService.deleteGroupFile(file.getAccountId(), file.getGroupId(), file.getId());
            Completable scheduled = request.subscribeOn(Schedulers.io());
            scheduled.observeOn(AndroidSchedulers.mainThread()).subscribe(new FileUpdateObserver(presenter, file));
        }
    }
}
