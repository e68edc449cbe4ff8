package app.tasks.details.callbacks;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.TaskDTO;
import com.dalvivel.android.model.Task;

import app.ui.util.AvatarUrls;
import app.presenter.BasePresenter;

import io.reactivecache2.ProviderGroup;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import io.realm.Realm;

/**
 * Loads and saves one group task, reporting results to a TaskDetailsView.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class TaskDetailsPresenter extends BasePresenter<TaskDetailsView, Task> {
    public TaskDetailsPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    // A task already in the local Realm store is bound at once and no request is made, unless
    // forced.
    public void loadGroupTask(boolean force, int groupId, int taskId) {
        Realm realm = AvatarUrls.getRealm();
        Task cached = realm.where(Task.class).equalTo("id", taskId).findFirst();
        if (cached != null && !force) {
            getView().bindTask(cached);
            return;
        }

        Single<Task> task = apiService.getGroupTask(groupId, taskId)
                .map(Task::new);

        // Without a scope the request runs unkeyed; with one, it is keyed on "task2" and the task
        // id, and force picks which key selector is used.
        if(scope != null) {
            ProviderGroup key = scope.providerGroup().withKey("task2");
            SingleTransformer keySelectorFn;

            if(force) {
                keySelectorFn = key.replace(taskId);
            }
            else {
                keySelectorFn = key.readWithLoader(taskId);
            }

            task = task.compose(keySelectorFn);
        }

        subscribe(task.toObservable(), force, false);
    }

    // A due date of zero or less is sent as null, so the server gets no due date rather than a
    // zero time.
    public void saveGroupTask(int groupId, Task task) {
        TaskDTO body = new TaskDTO.Builder()
                .friendlyName(task.getFriendlyName())
                .status(task.getStatus())
                .description(task.getDescription())
                .dueDate(task.getDueDate() > 0 ? task.getDueDate() : null)
                .timeZone(task.getTimeZone().getID())
                .recurId(task.getRecurId())
                .recurrence(task.getRecurrence())
                .progress(task.getProgress())
                .build();

        // The saved response is mapped into a new Task and delivered through the same subscribe
        // path as a load.
        subscribe(apiService.saveGroupTask(groupId, task.getId(), body).map(Task::new), true, false);
    }
}
