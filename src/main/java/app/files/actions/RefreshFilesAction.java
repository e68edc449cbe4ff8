/*
 * Cancels the presenter's pending work when the dialog button is clicked. The dialog and button
 * arguments are not used.
 */
package app.files.actions;

import com.dalvivel.android.component.files.FilesFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public final class RefreshFilesAction implements MaterialDialog.SingleButtonCallback {
    private final FilesFragment fragment;

    public RefreshFilesAction(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction button) {
        fragment.getPresenter().cancelPending();
    }
}
