package app.events.attendees;

import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;

/**
 * Opens a status picker for one attendee request.
 */
public final class AttendeeStatusCallback implements BaseListAdapter.ItemConsumer<RequestDTO> {
    public final EventAttendeesFragment fragment;

    public AttendeeStatusCallback(EventAttendeesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(RequestDTO dto) {
        f.a.a.h_2.a_2 builder = new f.a.a.h_2.a_2(fragment.h());
        // The title includes the request target's name.
        builder.b_4 = fragment.s1(R.string.title_dialog_attendee_status, dto.getTarget().getName());
        builder.h(R.array.event_statuses);
        builder.z = new AttendeeStatusChoiceListener(fragment, dto);
        builder.A = null;
        builder.o();
    }
}
