/*
 * Carries out the item picked in a task's bottom-sheet action menu. Status changes,
 * self-assignment and deletion go through the group presenter and its API service. Saving offline
 * fetches a fresh copy of the task for OfflineTaskSaveConsumer, while chat and edit open other
 * screens. Most branches dismiss the sheet first, but chat and edit leave it open, and every item
 * id, known or not, returns true.
 */
package app.tasks.group;

import android.content.Intent;
import android.view.MenuItem;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.list.ChatListActivity;
import com.dalvivel.android.component.tasks.TasksFragment;
import com.dalvivel.android.component.tasks.edit.EditTaskActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Task;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

public final class TaskActionMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {
    public final TasksFragment fragment;
    public final BottomSheetLayout layout;
    public final Task task;

    public TaskActionMenuListener(final TasksFragment fragment, final BottomSheetLayout layout, final Task task) {
        this.fragment = fragment;
        this.layout = layout;
        this.task = task;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.action_start) {
            layout.dismissSheet(null);
            // Starting toggles between in progress and waiting
            if (!task.getStatus().equals("IN_PROGRESS")) {
                // This branch runs for any status other than IN_PROGRESS, for example NOT_STARTED
                // or WAITING, and saves the task as IN_PROGRESS.
                final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.getPresenter();
                final int groupId = fragment.mGroup.getId();
                presenter.saveTask(groupId, new Task.Builder(task).status("IN_PROGRESS").build());
            } else {
                final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.getPresenter();
                final int groupId = fragment.mGroup.getId();
                // An IN_PROGRESS task is paused by saving it as WAITING, and
                // TaskActionSheetCallback relabels this item as pause in that case.
                presenter.saveTask(groupId, new Task.Builder(task).status("WAITING").build());
            }
        } else if (itemId == R.id.action_complete) {
            layout.dismissSheet(null);
            final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.getPresenter();
            final int groupId = fragment.mGroup.getId();
            // Completing always saves COMPLETED, whatever the current status is.
            presenter.saveTask(groupId, new Task.Builder(task).status("COMPLETED").build());
        } else if (itemId == R.id.action_send_chat) {
            // Opens the chat list for the fragment's group with this task passed along.
            ChatListActivity.start(fragment.getActivity(), fragment.mGroup, task);
        } else if (itemId == R.id.action_save_offline) {
            layout.dismissSheet(null);
            fragment.showProgress();
            // This branch builds its own Retrofit service from the application instead of using
            // the presenter's apiService, and it takes the group id from the task itself rather
            // than from the fragment.
            DalvivelApplication.getRetrofit(fragment.getActivity()).create(DalvivelApiService.class)
                    .getGroupTask(task.getGroup().getId(), task.getId())
                    .map(Task::new).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OfflineTaskSaveConsumer(fragment), new TaskFragmentErrorConsumer(fragment));
        } else if (itemId == R.id.action_edit) {
            final Intent intent = new Intent(fragment.getActivity(), EditTaskActivity.class);
            // The task is wrapped with Parceler to travel in the intent under extra_task, and the
            // edit screen's result returns to the fragment with request code 1.
            intent.putExtra("extra_task", Parcels.wrap(task));
            fragment.startActivityForResult(intent, 1);
        } else if (itemId == R.id.action_assign_self) {
            layout.dismissSheet(null);
            final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.getPresenter();
            final int groupId = fragment.mGroup.getId();
            // The current user is fetched on the io scheduler, AcceptAssignmentFunction then sends
            // the accept request for that user, and MembersLoadObserver gets the outcome on the
            // main thread.
            presenter.apiService.getCurrentUser().subscribeOn(Schedulers.io())
                    .flatMap(new AcceptAssignmentFunction(presenter, groupId, task))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MembersLoadObserver(presenter));
        } else if (itemId == R.id.action_delete) {
            layout.dismissSheet(null);
            final GroupTaskPresenter presenter = (GroupTaskPresenter) fragment.getPresenter();
            final int groupId = fragment.mGroup.getId();
            // The task is deleted by group and task id, and TaskCreateObserver handles the result
            // on the main thread.
            presenter.apiService.deleteGroupTask(groupId, task.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskCreateObserver(presenter));
        }
        return true;
    }
}
