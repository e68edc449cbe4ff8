/*
 * Deletes one task category on the server when its delete button in the edit-categories list is
 * tapped. The group comes from the fragment carried by the adapter's listener. TaskCreatedObserver
 * receives the result together with the deleted category's id.
 */
package app.tasks.group;

import android.view.View;

import com.dalvivel.android.component.tasks.EditCategoriesAdapter;
import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.model.TaskCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DeleteCategoryClickListener implements View.OnClickListener {
    public final EditCategoriesAdapter adapter;
    public final TaskCategory category;

    public DeleteCategoryClickListener(final EditCategoriesAdapter adapter, final TaskCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(final View v) {
        final EditCategoriesAdapter.CategoryListener listener = adapter.listener;
        // With no listener on the adapter the click is ignored, because the fragment, and through
        // it the group and presenter, can only be reached through that listener.
        if (listener != null) {
            // The listener must be an EditCategoriesListener, since the cast fails for any other
            // CategoryListener.
            final TasksFragment fragment = ((EditCategoriesListener) listener).fragment;
            final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.getPresenter();
            final int groupId = fragment.mGroup.getId();
            final long categoryId = category.getId();
            // Progress is shown before the request. The call runs on Schedulers.io() and delivers its
            // result on AndroidSchedulers.mainThread().
            presenter.getView().showProgress();
            presenter.apiService.deleteGroupTaskCategory(groupId, categoryId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskCreatedObserver(presenter, categoryId));
        }
    }
}
