/*
 * Builds and sends one group-event request for a single User through the presenter's apiService,
 * with sourceUser as the source and a target carrying the User's id. The status is derived by
 * comparing ids, so a user who adds themselves is accepted at once.
 */
package app.events.attendees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.User;

import io.reactivex.functions.Function;

public final class CreateRequestFunction implements Function {
    public final EventRequestPresenter presenter;
    public final int groupId;
    public final int eventId;
    /**
     * Shared by every call made through this instance, so one batch always has a single source
     * user.
     */
    public final UserDTO sourceUser;

    public CreateRequestFunction(EventRequestPresenter presenter, int groupId, int eventId, UserDTO sourceUser) {
        this.presenter = presenter;
        this.groupId = groupId;
        this.eventId = eventId;
        this.sourceUser = sourceUser;
    }

    /**
     * The argument o must be a User. Example: source id 7 with target id 7 gives status ACCEPT,
     * and target id 9 gives NONE.
     */
    @Override
    public Object apply(Object o) {
        // The target DTO carries only the user's id, and the call is narrowed to completion by
        // toObservable().
        return presenter.apiService
                .createGroupEventRequest(
                        groupId, eventId, new RequestDTO.Builder()
                                .status(sourceUser.getId() == ((User) o).getId() ? "ACCEPT" : "NONE")
                                .source(sourceUser)
                                .target(new UserDTO.Builder().id(((User) o).getId()).build())
                                .build()
                )
                .toObservable();
    }
}
