/*
 * Stream predicate that keeps a group member only when no request currently shown in the
 * presenter's view targets that member's id.
 */
package app.events.attendees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;

public final class NotAttendeeFilter implements io.reactivex.functions.Predicate<UserDTO> {

    public final EventRequestPresenter presenter;

    public NotAttendeeFilter(EventRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(UserDTO userDTO) {
        // Scans every shown request for each member; with an empty request list, every member
        // passes.
        for (RequestDTO dto : presenter.getView().getRequests()) {
            if (dto.getTarget().getId() == userDTO.getId()) {
                return false;
            }
        }

        return true;
    }
}
