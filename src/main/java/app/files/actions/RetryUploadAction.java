/*
 * Starts the upload of the fragment's pending URI again when the retry button is clicked. The
 * target is the folder the fragment currently shows, or the group root when its path is empty. The
 * URI is logged first, so each retry appears in the log.
 */
package app.files.actions;

import android.util.Log;

import com.dalvivel.android.component.files.FilesFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public final class RetryUploadAction implements MaterialDialog.SingleButtonCallback {
    private final FilesFragment onRetryClick;

    public RetryUploadAction(FilesFragment onRetryClick) {
        this.onRetryClick = onRetryClick;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction button) {
        FilesFragment fragment = this.onRetryClick;
        Log.i(FilesFragment.TAG, "Retrying upload: " + fragment.pendingUploadUri);
        fragment.getPresenter().uploadFile(fragment.mGroup, fragment.pendingUploadUri,
                fragment.mCurrentPath.isEmpty() ? null : fragment.mCurrentPath.getLast());
    }
}
