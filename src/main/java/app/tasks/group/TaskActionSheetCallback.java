/*
 * Opens the bottom-sheet action menu for a tapped task, titled with the task's name, with
 * TaskActionMenuListener handling the picks. The activity must contain a BottomSheetLayout with id
 * bottom_sheet. Without one, only an error is logged and no menu appears.
 */
package app.tasks.group;

import android.util.Log;

import app.util.callback.ValueCallback2;

import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.model.Task;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

public final class TaskActionSheetCallback implements ValueCallback2<Task> {
    public final TasksFragment fragment;

    public TaskActionSheetCallback(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(final Task task) {
        final BottomSheetLayout layout = fragment.requireActivity().findViewById(R.id.bottom_sheet);
        if (layout == null) {
            Log.e(TasksFragment.TAG, "No bottom sheet layout found");
        } else {
            final com.flipboard.bottomsheet.commons.MenuSheetView menuSheet = new com.flipboard.bottomsheet.commons.MenuSheetView(fragment.getActivity(), com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, task.getFriendlyName(),
                    new TaskActionMenuListener(fragment, layout, task));
            // A COMPLETED task gets the menu_task_actions_completed resource, and every other
            // status gets menu_task_actions.
            menuSheet.inflateMenu(task.getStatus().equals("COMPLETED") ? R.menu.menu_task_actions_completed : R.menu.menu_task_actions);
            // For an IN_PROGRESS task the start item is relabeled as pause with a pause icon,
            // which matches TaskActionMenuListener saving such a task as WAITING.
            if (task.getStatus().equals("IN_PROGRESS")) {
                menuSheet.getMenu().findItem(R.id.action_start).setTitle(R.string.action_pause).setIcon(R.drawable.ic_pause);
            }
            layout.showWithSheetView(menuSheet, null);
        }
    }
}
