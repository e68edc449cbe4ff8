/*
 * Click listener that marks one attendee request as maybe. It reaches the owning fragment through
 * the adapter's listener and asks the fragment's presenter to save the request rebuilt with status
 * MAYBE.
 */
package app.events.attendees;

import android.view.View;

import com.dalvivel.android.component.events.attendees.EventAttendeesAdapter;
import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;

public final class MaybeStatusClickListener implements View.OnClickListener {

    public final EventAttendeesAdapter adapter;
    public final RequestDTO dto;

    public MaybeStatusClickListener(EventAttendeesAdapter adapter, RequestDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        // The cast requires adapter.listener to be an AttendeeActionListener; any other type
        // throws ClassCastException.
        EventAttendeesFragment fragment = ((EventAttendeesFragment.AttendeeActionListener) adapter.listener)
                .fragment;
        // The group and event ids come from the fragment's fields at click time, not from the
        // request itself.
        fragment.getPresenter()
                .saveRequest(fragment.mGroupId, fragment.mEventId,
                        new RequestDTO.Builder(dto).status("MAYBE").build());
    }
}
