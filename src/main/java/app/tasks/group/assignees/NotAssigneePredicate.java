/*
 * Keeps a group member only if none of the requests the view holds already targets that member's
 * id.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.data.api.dto.UserDTO;

import io.reactivex.functions.Predicate;

public final class NotAssigneePredicate implements Predicate {
    public final AssigneesPresenter presenter;

    public NotAssigneePredicate(AssigneesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean test(Object obj) {
        UserDTO user = (UserDTO) obj;
        // Scans the list once per user. With request targets 4 and 7, user 7 is dropped and user 5
        // is kept, and an empty list keeps everyone.
        for (RequestDTO request : presenter.getView().getAssignedRequests()) {
            if (request.getTarget().getId() == user.getId()) {
                return false;
            }
        }
        return true;
    }
}
