/*
 * A dialog button callback that closes the add-document activity. It never checks the DialogAction
 * argument, so any button it is attached to finishes the activity.
 */
package dalvivel.scanbot.upload;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;

public final class ScanBotFinishListener implements MaterialDialog.SingleButtonCallback {
    public final ScanBotAddActivity activity;

    public ScanBotFinishListener(ScanBotAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        activity.finish();
    }
}
