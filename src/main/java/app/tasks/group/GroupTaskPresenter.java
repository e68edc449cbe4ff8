/*
 * Sends task writes for a group to the API and reports each outcome to the group tasks view.
 * createTask uses a Retrofit callback and then reloads the list. saveTask runs an Rx chain on the
 * IO scheduler, turns the reply into a Task on the main thread and hands it to separate success
 * and error consumers. Both methods send a non-positive due date as null.
 */
package app.tasks.group;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.TaskDTO;
import com.dalvivel.android.model.CategorisedTasks;
import com.dalvivel.android.model.Group;
import com.dalvivel.android.model.Task;

import app.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupTaskPresenter extends BasePresenter<GroupTasksView, CategorisedTasks> {

    public GroupTaskPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * Progress is shown before the request; the callback hides it again on either outcome, but
     * only if a view is still attached.
     */
    public void createTask(Group group, Task task, Long categoryId) {
        getView().showProgress();
        // For example, a task with dueDate 0 is posted without a due date, while categoryId is
        // passed through as given, null included.
        apiService.postGroupTask(group.getId(),
                new TaskDTO.Builder()
                        .friendlyName(task.getFriendlyName())
                        .description(task.getDescription())
                        .dueDate(task.getDueDate() > 0 ? task.getDueDate() : null)
                        .status(task.getStatus())
                        .timeZone(task.getTimeZone().getID())
                        .categoryId(categoryId)
                        .progress(task.getProgress())
                        .build()
        ).enqueue(new Callback<TaskDTO>() {
            @Override
            public void onResponse(Call<TaskDTO> call, Response<TaskDTO> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so the
                // list is reloaded in that case too.
                if (isViewAttached()) {
                    getView().loadData(true);
                    getView().hideProgress();
                }
            }

            @Override
            public void onFailure(Call<TaskDTO> call, Throwable t) {
                if (isViewAttached()) {
                    handleError(t, true);
                    getView().hideProgress();
                }
            }
        });
    }

    /**
     * Save all the properties of the task which can be changed directly, i.e. the properties which
     * do not contain requests of any kind.
     */
    public void saveTask(int groupId, Task task) {
        TaskDTO dto = new TaskDTO.Builder()
                .friendlyName(task.getFriendlyName())
                .status(task.getStatus())
                .description(task.getDescription())
                .dueDate(task.getDueDate() > 0 ? task.getDueDate() : null)
                .timeZone(task.getTimeZone().getID())
                .recurId(task.getRecurId())
                .recurrence(task.getRecurrence())
                .progress(task.getProgress())
                .build();

        // Unlike createTask, this sends the recurrence fields but no category id; map comes after
        // observeOn, so each Task is built on the main thread.
        apiService
                .saveGroupTask(groupId, task.getId(), dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Task::new)
                .subscribe(new TaskLoadSuccessConsumer(this), new TaskPresenterErrorConsumer(this));
    }
}
