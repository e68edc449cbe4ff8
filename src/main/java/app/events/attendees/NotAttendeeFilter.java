package app.events.attendees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;

/**
 * Keeps only users who have no request on the event yet.
 */
public final class NotAttendeeFilter implements i.b.i0.p<UserDTO> {

    public final EventRequestPresenter presenter;

    public NotAttendeeFilter(EventRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean a(UserDTO userDTO) {
        for (RequestDTO dto : presenter.c().getRequests()) {
            // Ids are compared with ==, which works for primitive ints.
            if (dto.getTarget().getId() == userDTO.getId()) {
                return false;
            }
        }

        return true;
    }
}
