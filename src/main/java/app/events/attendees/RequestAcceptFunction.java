package app.events.attendees;

import com.dalvivel.android.data.api.dto.UserDTO;

import i.b.i0.c_2;

/**
 * Combines two values: removes the request whose id matches the second argument, then passes the
 * first through unchanged.
 */
public final class RequestAcceptFunction implements c_2 {
    public final EventRequestPresenter view;

    public RequestAcceptFunction(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public Object a(Object o, Object o2) {
        // Removal is skipped without a view, but o is still returned.
        if (view.d()) {
            view.c().removeRequestById(((UserDTO) o2).getId());
        }
        return o;
    }
}
