/*
 * Dialog button callback that pops the top entry of the fragment's child back stack, for whichever
 * button was pressed.
 */
package app.tasks.details.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.dalvivel.android.component.tasks.details.TaskDetailsFragment;

public final class ReloadTaskFragmentListener implements MaterialDialog.SingleButtonCallback {
    public final TaskDetailsFragment fragment;

    public ReloadTaskFragmentListener(TaskDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        // popBackStack is asynchronous, so the pop takes effect after this returns.
        fragment.getChildFragmentManager().popBackStack();
    }
}
