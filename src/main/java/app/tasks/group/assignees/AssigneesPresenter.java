/*
 * Presenter for the task assignees screen. saveRequest writes one request back to the API and asks
 * the view to reload, whether the write succeeds or fails. Other classes in this package also
 * reach its apiService and view directly to build their own Rx chains.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.RequestDTO;

import app.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AssigneesPresenter extends BasePresenter<AssigneesView, List<RequestDTO>> {
    public AssigneesPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * The request's own id selects the record to update; the call runs on the IO scheduler and its
     * result arrives on the main thread.
     */
    public final void saveRequest(int groupId, int taskId, RequestDTO dto) {
        apiService.saveGroupTaskRequest(groupId, taskId, dto.getId(),
                dto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().loadData(true);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The error is shown first, and then the list is reloaded just as on
                        // success.
                        if (isViewAttached()) {
                            getView().showError(error, true);
                            getView().loadData(true);
                        }
                    }
                }
        );
    }
}
