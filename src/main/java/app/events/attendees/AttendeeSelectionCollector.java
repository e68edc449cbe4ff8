package app.events.attendees;

import com.dalvivel.android.data.api.dto.UserDTO;

import java.util.List;

/**
 * Reducer step that removes each user's request when presenter.isViewAttached() is true; the list is returned
 * unchanged.
 */
public final class AttendeeSelectionCollector implements io.reactivex.functions.BiFunction<List, UserDTO, List> {

    public final EventRequestPresenter presenter;

    public AttendeeSelectionCollector(EventRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List apply(
            List list,
            UserDTO userDTO
    ) {
        if (presenter.isViewAttached()) {
            presenter.getView().removeRequestById(userDTO.getId());
        }

        return list;
    }
}
