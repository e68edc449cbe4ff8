/*
 * Renames a file from a dialog's text input by fetching the file's current data and storing it
 * again under the trimmed name. The fetch, the request made by RenameFileFunction and the wrapping
 * into a File model run on the io scheduler. FileCreateObserver gets the result on the main
 * thread.
 */
package app.files.actions;

import android.widget.EditText;

import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.data.api.dto.FileDTO;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RenameFileAction implements MaterialDialog.SingleButtonCallback {
    private final FilesFragment fragment;
    private final File file;

    public RenameFileAction(FilesFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction button) {
        FilesFragment fragment = this.fragment;
        File file = this.file;
        EditText editText = dialog.getInputEditText();
        // A dialog without an input field gives null here, and the click then does nothing.
        if (editText != null) {
            FilesPresenter presenter = fragment.getPresenter();
            Group group = fragment.mGroup;
            // The name is trimmed but not checked for emptiness here, unlike the folder creation
            // path.
            String newName = editText.getText().toString().trim();
            presenter.getView().showLoadingDialog();
            // Fetching first gives RenameFileFunction the parent and group it reads, and all the
            // other fields it copies into the new DTO.
            Single<FileDTO> groupFile = presenter.apiService.getGroupFile(group.getAccount().getId(), group.getId(),
                    file.getId());
            Single<File> renamed = groupFile.subscribeOn(Schedulers.io())
                    .flatMap(new RenameFileFunction(presenter, newName))
                    .map(File::new);
            renamed.observeOn(AndroidSchedulers.mainThread()).subscribe(new FileCreateObserver(presenter));
        }
    }
}
