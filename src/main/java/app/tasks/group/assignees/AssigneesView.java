/*
 * View contract for the assignees screen, which shows task requests and offers group members to
 * add.
 */
package app.tasks.group.assignees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.User;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface AssigneesView extends MvpLceView<List<RequestDTO>> {
    /**
     * NotAssigneePredicate reads this list to leave out users who already have a request.
     */
    List<RequestDTO> getAssignedRequests();

    int getGroupId();

    int getCurrentUserId();

    void setTaskId(int i);

    void showMembers(List<User> list);

    void setCurrentUserId(int userId);
}
