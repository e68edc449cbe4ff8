package app.discussions.edit.listeners;

import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Positive-button callback that closes the edit screen without saving anything.
 */
public final class FinishDialogCallback implements h_2.f_2 {
    public final EditDiscussionActivity activity;

    public FinishDialogCallback(EditDiscussionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2 dialog, b_2 which) {
        activity.finish();
    }
}
