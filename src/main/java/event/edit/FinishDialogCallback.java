package event.edit;

import com.dalvivel.android.component.events.edit.EditEventActivity;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Dialog button callback that closes the activity without saving.
 */
public final class FinishDialogCallback implements h_2.f_2 {
    public final EditEventActivity activity;

    public FinishDialogCallback(EditEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2 dialog, b_2 which) {
        activity.finish();
    }
}
