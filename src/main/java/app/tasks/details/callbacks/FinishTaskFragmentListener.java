/*
 * Dialog button callback that makes the fragment's edit fragment finish with its result, whichever
 * button was pressed.
 */
package app.tasks.details.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.dalvivel.android.component.tasks.details.TaskDetailsFragment;

public final class FinishTaskFragmentListener implements MaterialDialog.SingleButtonCallback {
    public final TaskDetailsFragment fragment;

    public FinishTaskFragmentListener(TaskDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        // editFragment is read when the button is clicked, not when the callback is built, so it
        // must still be set at that time.
        fragment.editFragment.finishWithResult();
    }
}
