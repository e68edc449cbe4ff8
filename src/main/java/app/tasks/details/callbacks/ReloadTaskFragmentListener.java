package app.tasks.details.callbacks;

import app.dialog.ChoiceDialog;
import app.dialog.DialogAction;
import com.dalvivel.android.component.tasks.details.TaskDetailsFragment;

/**
 * Dialog callback that restarts the fragment's loading view, ignoring the chosen action.
 */
public final class ReloadTaskFragmentListener implements ChoiceDialog.ChoiceListener {
    public final TaskDetailsFragment fragment;

    public ReloadTaskFragmentListener(TaskDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(ChoiceDialog dialog, DialogAction action) {
        fragment.getLoadingView().e();
    }
}
