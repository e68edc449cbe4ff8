/*
 * Creates a folder in the fragment's group from the text typed into an input dialog. The name is
 * trimmed and checked first. A valid name is sent as a folder entry, either under the last folder
 * of the fragment's current path or at the group's top level, and the result reaches
 * FileLoadObserver on the main thread.
 */
package app.files.actions;

import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CreateFolderAction implements MaterialDialog.InputCallback {
    private final FilesFragment fragment;

    public CreateFolderAction(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInput(MaterialDialog dialog, CharSequence sequence) {
        FilesFragment fragment = this.fragment;
        FilesPresenter presenter = fragment.getPresenter();
        Group group = fragment.mGroup;
        String name = sequence.toString();
        // An empty path means the group root, so parent stays null and the request below uses the
        // overload without a parent id.
        File parent = fragment.mCurrentPath.isEmpty() ? null : fragment.mCurrentPath.getLast();
        String trimmedName = name.trim();
        // A name of only spaces, such as "   ", trims to "" and shows an error without sending any
        // request.
        if (trimmedName.isEmpty()) {
            presenter.getView().showError(new Exception("Folder name can't be empty"), true);
        } else {
            // The "@folder" content type with size 0 is what the delete actions later test to
            // treat an entry as a folder.
            FileDTO dto = new FileDTO.Builder().friendlyName(trimmedName).contentType("@folder").size(0L).build();
            Single<FileDTO> request = parent != null
                    ? presenter.apiService.createGroupFile(group.getAccount().getId(), group.getId(), parent.getId(), dto)
                    : presenter.apiService.createGroupFile(group.getAccount().getId(), group.getId(), dto);
            presenter.getView().showLoadingDialog();
            // The request runs on the io scheduler, and each reply is wrapped into a File model
            // before it is handed back on the main thread.
            Single<File> created = request.subscribeOn(Schedulers.io()).map(File::new);
            created.observeOn(AndroidSchedulers.mainThread()).subscribe(new FileLoadObserver(presenter));
        }
    }
}
