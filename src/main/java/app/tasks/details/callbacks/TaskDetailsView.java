package app.tasks.details.callbacks;

import com.dalvivel.android.model.Task;

import app.view.MvpView;

/**
 * Marker view type that receives Task data from the presenter.
 */
public interface TaskDetailsView extends MvpView<Task> {
}
