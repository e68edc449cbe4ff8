package app.files.actions;

import com.dalvivel.android.component.files.FilesFragment;

import app.ui.ChoiceDialog;
import app.ui.DialogButton;

/**
 * Confirming this dialog cancels the presenter's pending work; it doesn't reload the list itself.
 */
public final class RefreshFilesAction implements ChoiceDialog.ChoiceListener {
    private final FilesFragment fragment;

    public RefreshFilesAction(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(ChoiceDialog dialog, DialogButton button) {
        fragment.presenter.cancelPending();
    }
}
