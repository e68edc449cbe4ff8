package app.tasks.details.callbacks;

import app.dialog.ChoiceDialog;
import app.dialog.DialogAction;
import com.dalvivel.android.component.tasks.details.TaskDetailsFragment;

/**
 * Dialog callback that finishes the fragment's edit fragment with its result, ignoring which
 * action was picked.
 */
public final class FinishTaskFragmentListener implements ChoiceDialog.ChoiceListener {
    public final TaskDetailsFragment fragment;

    public FinishTaskFragmentListener(TaskDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(ChoiceDialog dialog, DialogAction action) {
        fragment.editFragment.finishWithResult();
    }
}
