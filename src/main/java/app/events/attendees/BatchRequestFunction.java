package app.events.attendees;

import com.dalvivel.android.data.api.dto.UserDTO;

import i.b.i0.n;

import java.util.Collection;

/**
 * Given the source user, sends one request per user in the collection.
 */
public final class BatchRequestFunction implements n {
    public final EventRequestPresenter presenter;
    public final Collection users;
    public final int groupId;
    public final int eventId;

    public BatchRequestFunction(EventRequestPresenter presenter, Collection users, int groupId, int eventId) {
        this.presenter = presenter;
        this.users = users;
        this.groupId = groupId;
        this.eventId = eventId;
    }

    @Override
    public Object d(Object o) {
        // the collected requests are wrapped so that only completion is reported
        return new i.b.j0.e.a.k_2<>(i.b.r.fromIterable(users)
                .flatMap(new CreateRequestFunction(presenter, groupId, eventId, (UserDTO) o))
                .toList());
    }
}
