package app.tasks.group;

import android.widget.CheckBox;

import com.dalvivel.android.component.tasks.TasksFragment;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Saves the dialog's checkbox state to mShowCompleted. A missing checkbox counts as unchecked.
 */
public final class ShowCompletedToggleCallback implements h_2.f_2 {
    public final TasksFragment fragment;

    public ShowCompletedToggleCallback(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h_2 dialog, b_2 action) {
        final CheckBox checkBox = dialog.A;
        fragment.mShowCompleted = checkBox != null && checkBox.isChecked();
        // setEnabledState(false) runs after the flag is set.
        fragment.setEnabledState(false);
    }
}
