/*
 * Category listener for the edit-categories adapter whose only content is the tasks fragment,
 * which DeleteCategoryClickListener reads back by casting the listener.
 */
package app.tasks.group;

import com.dalvivel.android.component.tasks.EditCategoriesAdapter;
import com.dalvivel.android.component.tasks.TasksFragment;

public final class EditCategoriesListener implements EditCategoriesAdapter.CategoryListener {
    public final TasksFragment fragment;

    public EditCategoriesListener(final TasksFragment fragment) {
        this.fragment = fragment;
    }
}
