/*
 * The screen contract that request presenters drive: an LCE view of RequestDTO lists that also
 * exposes loading state, user lists, removal of a request by id, and group and user ids.
 */
package app.events.attendees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.User;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface EventRequestView extends MvpLceView<List<RequestDTO>> {
    void setLoading(boolean loading);
    void showUsers(List<User> users);
    void removeRequestById(int id);
    List<RequestDTO> getRequests();
    int getGroupId();
    int getCurrentUserId();
    void setCurrentUserId(int id);
    void setAddAttendeesEnabled(boolean enabled);
}
