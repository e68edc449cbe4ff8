/*
 * Combiner that removes, from an attached view, the request whose id equals the UserDTO id in o2,
 * then passes o through unchanged whether or not a view is attached.
 */
package app.events.attendees;

import com.dalvivel.android.data.api.dto.UserDTO;

import io.reactivex.functions.BiFunction;

public final class RequestAcceptFunction implements BiFunction {
    public final EventRequestPresenter view;

    public RequestAcceptFunction(EventRequestPresenter view) {
        this.view = view;
    }

    @Override
    public Object apply(Object o, Object o2) {
        if (view.isViewAttached()) {
            view.getView().removeRequestById(((UserDTO) o2).getId());
        }
        return o;
    }
}
