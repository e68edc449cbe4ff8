package app.events.attendees;

import com.dalvivel.android.data.api.dto.UserDTO;

import java.util.List;

/**
 * Reducer step that removes each user's request when presenter.d() is true; the list is returned
 * unchanged.
 */
public final class AttendeeSelectionCollector implements i.b.i0.c_2<List, UserDTO, List> {

    public final EventRequestPresenter presenter;

    public AttendeeSelectionCollector(EventRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List a(
            List list,
            UserDTO userDTO
    ) {
        if (presenter.d()) {
            presenter.c().removeRequestById(userDTO.getId());
        }

        return list;
    }
}
