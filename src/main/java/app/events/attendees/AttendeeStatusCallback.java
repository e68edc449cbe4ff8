/*
 * Item consumer that, for a chosen attendee request, shows a dialog titled with the target user's
 * name and listing the event_statuses entries. The picked entry is handled by
 * AttendeeStatusChoiceListener, which receives the same fragment and request.
 */
package app.events.attendees;

import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;
import com.rabbitsoft.s2bonline.R;

import app.list.adapter.BaseListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

public final class AttendeeStatusCallback implements BaseListAdapter.ItemConsumer<RequestDTO> {
    public final EventAttendeesFragment fragment;

    public AttendeeStatusCallback(EventAttendeesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(RequestDTO dto) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.getActivity());
        // dto.getTarget() must be non-null, or formatting the title fails.
        builder.title(fragment.getString(R.string.title_dialog_attendee_status, dto.getTarget().getName()));
        builder.items(R.array.event_statuses);
        builder.itemsCallback(new AttendeeStatusChoiceListener(fragment, dto));
        builder.show();
    }
}
