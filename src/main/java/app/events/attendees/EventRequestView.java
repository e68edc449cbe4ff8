package app.events.attendees;

import com.dalvivel.android.data.api.dto.RequestDTO;
import com.dalvivel.android.model.User;

import java.util.List;

/**
 * View for attendee requests; getRequests and getGroupId let callers read current state.
 */
public interface EventRequestView extends f.i.a.c.g.d_2<List<RequestDTO>> {
    void setLoading(boolean loading);
    void showUsers(List<User> users);
    void removeRequestById(int id);
    List<RequestDTO> getRequests();
    int getGroupId();
}
