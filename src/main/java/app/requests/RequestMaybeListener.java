/*
 * Click listener for the maybe button of one request row: it hands that request and the status
 * string "MAYBE" to the adapter's listener.
 */
package app.requests;

import android.view.View;

import app.main.RequestRemovedListener;
import com.dalvivel.android.component.requests.RequestsDialogAdapter;
import com.dalvivel.android.data.api.dto.RequestDTO;

public final class RequestMaybeListener implements View.OnClickListener {
    public final RequestsDialogAdapter.RequestViewHolder holder;
    public final RequestDTO request;

    public RequestMaybeListener(RequestsDialogAdapter.RequestViewHolder holder, RequestDTO request) {
        this.holder = holder;
        this.request = request;
    }

    /**
     * The adapter's listener field is cast to RequestRemovedListener, so it must implement that
     * interface or the click throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        // Update request status
        ((RequestRemovedListener) holder.adapter.listener).updateRequestStatus(request, "MAYBE");
    }
}
