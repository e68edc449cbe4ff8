/*
 * Zip function that runs once the request list and the current user have both arrived; it gives
 * the user's id to the view as a side effect and emits the list itself.
 */
package app.client.base.component.events.attendees;

import app.events.attendees.EventRequestPresenter;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * Gives the view the current user's id, loaded along with the requests of an event found by its
 * id, and passes the requests through unchanged.
 */
public class RequestsByEventIdZipper implements BiFunction<List<RequestDTO>, UserDTO, List<RequestDTO>> {
    public final EventRequestPresenter presenter;

    public RequestsByEventIdZipper(EventRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<RequestDTO> apply(List<RequestDTO> requests, UserDTO user) {
        // A view detached in the meantime does not get the id, but the list still goes on.
        if (presenter.isViewAttached()) {
            presenter.getView().setCurrentUserId(user.getId());
        }
        return requests;
    }
}
