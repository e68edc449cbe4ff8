package app.tasks.group;

import com.dalvivel.android.component.tasks.TasksFragment;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Drops the fragment's categories adapter when the dialog callback fires.
 */
public final class ClearDialogReferenceCallback implements h_2.f_2 {
    public final TasksFragment fragment;

    public ClearDialogReferenceCallback(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h_2 dialog, b_2 action) {
        fragment.categoriesAdapter = null;
    }
}
