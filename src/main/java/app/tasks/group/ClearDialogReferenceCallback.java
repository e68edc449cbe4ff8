/*
 * Dialog button callback that sets the fragment's categoriesAdapter to null when pressed, so the
 * fragment no longer holds the adapter of the dialog being closed.
 */
package app.tasks.group;

import com.dalvivel.android.component.tasks.TasksFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ClearDialogReferenceCallback implements MaterialDialog.SingleButtonCallback {
    public final TasksFragment fragment;

    public ClearDialogReferenceCallback(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        fragment.categoriesAdapter = null;
    }
}
