/*
 * Fans one source user out into a create-request call for each element of users, using
 * CreateRequestFunction inside flatMap, and collapses the results with toList().ignoreElement() so
 * the caller receives a Completable for the whole batch.
 */
package app.events.attendees;

import com.dalvivel.android.data.api.dto.UserDTO;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collection;

public final class BatchRequestFunction implements Function {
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

    /**
     * The argument o must be a UserDTO, and it becomes the source of every request in the batch.
     */
    @Override
    public Object apply(Object o) {
        // the collected requests are wrapped so that only completion is reported
        return Observable.fromIterable(users)
                .flatMap(new CreateRequestFunction(presenter, groupId, eventId, (UserDTO) o))
                .toList().ignoreElement();
    }
}
