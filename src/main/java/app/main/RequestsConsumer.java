/*
 * Success callback that passes the whole list to showRequests; a list that arrives after the view
 * is gone is dropped, not kept for the next view.
 */
package app.main;

import com.dalvivel.android.data.api.dto.RequestDTO;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded requests to the view, only while one is attached.
 */
public final class RequestsConsumer implements Consumer<List<RequestDTO>> {
    public final MainPresenter owner;

    public RequestsConsumer(MainPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List<RequestDTO> requests) {
        if (owner.isViewAttached()) {
            owner.getView().showRequests(requests);
        }
    }
}
