/*
 * Given an event, sends an ACCEPT request in the stored group for the current user, who is both
 * the source and the target.
 */
package app.presenter.calendar;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;
import com.dalvivel.android.model.Event;

public final class EventAcceptAction implements io.reactivex.functions.Consumer {
    public final CalendarPresenter presenter;
    public final int groupId;

    public EventAcceptAction(CalendarPresenter presenter, int groupId) {
        this.presenter = presenter;
        this.groupId = groupId;
    }

    @Override
    public final void accept(Object event) {
        CalendarPresenter p = presenter;
        Event f = (Event) event;

        // Both calls block the calling thread in turn: the user is loaded first, then the request
        // waits for the server call to finish, and a failure is thrown out of accept.
        UserDTO user = p.apiService.getCurrentUser().blockingGet();

        RequestDTO request = new RequestDTO.Builder()
                .status("ACCEPT")
                .source(user)
                .target(user)
                .build();
        p.apiService.createGroupEventRequest(groupId, f.getId(), request).blockingAwait();
    }
}
