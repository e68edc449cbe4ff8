package app.tasks.group;

import android.view.View;

import com.dalvivel.android.component.tasks.EditCategoriesAdapter;
import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.model.TaskCategory;

/**
 * Deletes one task category of the fragment's group when clicked.
 */
public final class DeleteCategoryClickListener implements View.OnClickListener {
    public final EditCategoriesAdapter adapter;
    public final TaskCategory category;

    public DeleteCategoryClickListener(final EditCategoriesAdapter adapter, final TaskCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(final View v) {
        final EditCategoriesAdapter.CategoryListener listener = adapter.categoryListener;
        // With no category listener set the click does nothing. The listener is assumed to be an
        // EditCategoriesListener.
        if (listener != null) {
            final TasksFragment fragment = ((EditCategoriesListener) listener).fragment;
            final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.i0;
            final int groupId = fragment.mGroup.getId();
            final long categoryId = category.getId();
            // Progress is shown before the request. The call runs on i.b.p0.a_2.b and delivers its
            // result on i.b.e0.a.a_2.a().
            presenter.c().showProgress();
            presenter.apiService.deleteGroupTaskCategory(groupId, categoryId)
                    .j(i.b.p0.a_2.b).f(i.b.e0.a.a_2.a()).b(new DeleteCategoryObserver(presenter, categoryId));
        }
    }
}
