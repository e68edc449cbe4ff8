/*
 * Saves an edited request for a group calendar event through apiService, then makes the attached
 * view reload its data with true on either outcome. The call runs off the main thread and its
 * callbacks run on it, so they can touch the view directly.
 */
package app.events.attendees;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.RequestDTO;

import app.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EventRequestPresenter extends BasePresenter<EventRequestView, List<RequestDTO>> {

    public EventRequestPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * Saves an existing request by its own id; the call runs on Schedulers.io() and results are
     * delivered on AndroidSchedulers.mainThread().
     */
    public final void saveRequest(int groupId, int calendarId, final RequestDTO request) {
        // request.getId() is read before anything is sent, so request must be non-null, and its
        // own id chooses the server record that is overwritten.
        apiService.saveGroupEventRequest(groupId, calendarId, request.getId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Both outcomes end with loadData(true); an error is reported first.
                        if (EventRequestPresenter.this.isViewAttached()) {
                            EventRequestPresenter.this.getView().loadData(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view can be detached while the call is in flight, so each callback
                        // checks isViewAttached first and otherwise drops the result.
                        if (EventRequestPresenter.this.isViewAttached()) {
                            EventRequestPresenter.this.getView().showError(e, true);
                            // The reload comes after showError, so the error is reported before
                            // the refreshed list replaces what is shown.
                            EventRequestPresenter.this.getView().loadData(true);
                        }
                    }
                });
    }
}
