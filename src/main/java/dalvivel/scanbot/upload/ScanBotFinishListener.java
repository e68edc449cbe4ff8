package dalvivel.scanbot.upload;

import com.dalvivel.android.component.scanbot.add.ScanBotAddActivity;

/**
 * Closes the activity when the dialog button is pressed, whichever button it is.
 */
public final class ScanBotFinishListener implements f.a.a.h_2.f_2 {
    public final ScanBotAddActivity activity;

    public ScanBotFinishListener(ScanBotAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f.a.a.h_2 dialog, f.a.a.b_2 which) {
        activity.finish();
    }
}
