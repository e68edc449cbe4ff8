/*
 * Error handler that shows the throwable through the fragment with true as the second argument,
 * then hides the fragment's progress indicator so a failed load does not leave it showing.
 */
package app.tasks.group;

import com.dalvivel.android.component.tasks.TasksFragment;

import io.reactivex.functions.Consumer;

public final class TaskFragmentErrorConsumer implements Consumer {
    public final TasksFragment fragment;

    public TaskFragmentErrorConsumer(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object throwable) {
        fragment.showError((Throwable) throwable, true);
        fragment.hideProgress();
    }
}
