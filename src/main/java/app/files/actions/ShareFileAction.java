/*
 * Sends a share request built from the share dialog's fields when its button is clicked. The
 * email, message and allow-uploads flag are read from the dialog's view by id, while the password
 * comes from the field passed in. The request runs on the io scheduler, and ShareTokenObserver
 * handles the returned token on the main thread. Unlike the other actions, no loading dialog is
 * shown, and no field is checked before sending.
 */
package app.files.actions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvivel.android.component.files.FilesFragment;
import com.dalvivel.android.data.api.dto.FileShareDTO;
import com.dalvivel.android.data.api.dto.FileShareTokenDTO;
import com.dalvivel.android.model.File;
import com.dalvivel.android.model.Group;
import com.rabbitsoft.s2bonline.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ShareFileAction implements MaterialDialog.SingleButtonCallback {
    private final FilesFragment fragment;
    private final View view;
    private final CheckBox allowUploadsBox;
    private final EditText passwordField;
    private final File file;

    public ShareFileAction(FilesFragment fragment, View view, CheckBox allowUploadsBox, EditText passwordField, File file) {
        this.fragment = fragment;
        this.view = view;
        this.allowUploadsBox = allowUploadsBox;
        this.passwordField = passwordField;
        this.file = file;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction button) {
        FilesFragment fragment = this.fragment;
        View view = this.view;
        CheckBox allowUploadsBox = this.allowUploadsBox;
        EditText passwordField = this.passwordField;
        File file = this.file;
        String email = ((EditText) view.findViewById(R.id.email)).getText().toString();
        String message = ((EditText) view.findViewById(R.id.additional_message)).getText().toString();
        // This flag comes from the view's allow_uploads box, while the password below depends on
        // the allowUploadsBox passed to the constructor.
        boolean allowUploads = ((CheckBox) view.findViewById(R.id.allow_uploads)).isChecked();
        // With that box unchecked the password is null, whatever the field holds.
        String password = allowUploadsBox.isChecked() ? passwordField.getText().toString() : null;
        FilesPresenter presenter = fragment.getPresenter();
        Group group = fragment.mGroup;
        FileShareDTO dto = new FileShareDTO.Builder().email(email).message(message).uploads(allowUploads)
                .password(password).build();
        // Account and group ids come from the fragment's current group; only the file id comes
        // from the stored file.
        Single<FileShareTokenDTO> request = presenter.apiService.createGroupFileShareToken(group.getAccount().getId(),
                group.getId(), file.getId(), dto);
        Single<FileShareTokenDTO> scheduled = request.subscribeOn(Schedulers.io());
        scheduled.observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareTokenObserver(presenter, file));
    }
}
