package app.discussions.edit.listeners;

import com.dalvivel.android.component.discussions.edit.EditDiscussionActivity;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Dialog callback that returns the result with no title check, unlike the save menu item.
 */
public final class SaveDialogCallback implements h_2.f_2 {
    public final EditDiscussionActivity activity;

    public SaveDialogCallback(EditDiscussionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2 dialog, b_2 which) {
        activity.returnResult();
    }
}
