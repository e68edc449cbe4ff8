/*
 * Action handler for the main screen's requests dialog; each status change is a separate API call,
 * and its success updates the adapter in place.
 */
package app.main;

import android.widget.Toast;

import com.dalvivel.android.component.MainActivity;
import com.dalvivel.android.component.requests.RequestsDialogAdapter;
import com.dalvivel.android.data.api.dto.RequestDTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a request's new status and, once saved, removes the request from the open dialog.
 */
public final class RequestRemovedListener implements RequestsDialogAdapter.OnRequestActionListener {
    public final MainActivity activity;

    public RequestRemovedListener(MainActivity activity) {
        this.activity = activity;
    }

    public void updateRequestStatus(RequestDTO request, String status) {
        // The status string goes to the API as given; the request in the list is not changed, only
        // removed later.
        activity.getPresenter().apiService
                .updateRequest(request.getId(), new RequestDTO.Builder(request).status(status).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // List.remove matches by equals, and notifyDataSetChanged then redraws the
                    // whole list. A failure leaves the request in place and shows its message in a
                    // toast.
                    activity.requestsAdapter.items.remove(request);
                    activity.requestsAdapter.notifyDataSetChanged();
                }, error -> Toast.makeText(activity, error.getLocalizedMessage(), Toast.LENGTH_LONG).show());
    }
}
