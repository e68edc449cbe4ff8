/*
 * Dialog button callback that pops the top entry of the child back stack of the fragment owning
 * the tab listener, which leaves the current child screen; the pressed action is not checked.
 */
package app.tasks.details.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.dalvivel.android.component.tasks.details.TaskDetailsFragment;

public final class ReloadTaskDetailsListener implements MaterialDialog.SingleButtonCallback {
    public final TaskDetailsFragment.TabListener owner;

    public ReloadTaskDetailsListener(TaskDetailsFragment.TabListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        // this$0 is the fragment that owns the tab listener
        owner.this$0.getChildFragmentManager().popBackStack();
    }
}
