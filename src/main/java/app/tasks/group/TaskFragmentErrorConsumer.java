package app.tasks.group;

import com.dalvivel.android.component.tasks.TasksFragment;

import i.b.i0.f_2;

public final class TaskFragmentErrorConsumer implements f_2 {
    public final TasksFragment fragment;

    public TaskFragmentErrorConsumer(final TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object throwable) {
        fragment.showError((Throwable) throwable, true);
        fragment.hideProgress();
    }
}
