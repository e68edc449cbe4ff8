/*
 * Handles a saved edit inside the details fragment: it shows the edited task, leaves the edit
 * screen, then sends the change to the server through the fragment's presenter.
 */
package app.tasks.details.callbacks;

import com.dalvivel.android.component.tasks.details.TaskDetailsFragment;
import com.dalvivel.android.component.tasks.edit.EditTaskFragment;
import com.dalvivel.android.model.Task;

import app.ui.util.AvatarUrls;

public final class TaskEditedListener implements EditTaskFragment.OnTaskSavedListener {
    public final TaskDetailsFragment fragment;

    public TaskEditedListener(TaskDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskSaved(Task task) {
        // The task is bound locally first, and editFragment is cleared before the pop, so the
        // details screen no longer holds the closed editor.
        fragment.bindTask(task);
        fragment.editFragment = null;
        fragment.getChildFragmentManager().popBackStack();
        AvatarUrls.hideKeyboard(fragment.requireActivity());
        ((TaskDetailsPresenter) fragment.getPresenter()).saveGroupTask(fragment.mGroupId, task);
    }
}
