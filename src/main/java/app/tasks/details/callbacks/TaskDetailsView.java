/*
 * View contract that adds direct binding of a single task to the loading/content/error view.
 */
package app.tasks.details.callbacks;

import com.dalvivel.android.model.Task;

import app.view.MvpView;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

public interface TaskDetailsView extends MvpLceView<Task>, MvpView<Task> {

    void bindTask(Task task);
}
