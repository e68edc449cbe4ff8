package app.tasks.group;

import app.view.MvpView;

import com.dalvivel.android.model.CategorisedTasks;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

/**
 * The view to display the categorised tasks associated with a group to view.
 */
public interface GroupTasksView extends MvpLceView<CategorisedTasks>, MvpView<CategorisedTasks> {

    /**
     * Reloads the list shown without the load-content-error flow of loadData.
     */
    void refreshList();

    /**
     * Removes the category with the given ID, moving its tasks into the uncategorised list.
     */
    void showCategoryDeleted(long categoryId);

    /**
     * Must be paired with hideProgress on every completion path of a request.
     */
    void showProgress();

    void hideProgress();
}
