/*
 * Confirms a dialog by telling the edit fragment held by the tab listener's owner to finish with
 * its result; the dialog and the pressed action are ignored, so every button that gets this
 * callback does the same thing.
 */
package app.tasks.details.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.dalvivel.android.component.tasks.details.TaskDetailsFragment;

public final class FinishTaskDetailsListener implements MaterialDialog.SingleButtonCallback {
    public final TaskDetailsFragment.TabListener owner;

    public FinishTaskDetailsListener(TaskDetailsFragment.TabListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction action) {
        // this$0 is the fragment that owns the tab listener
        owner.this$0.editFragment.finishWithResult();
    }
}
