/*
 * Tap listener that passes its attendee request to the adapter's listener through onRequestClick.
 */
package app.events.attendees;

import android.view.View;

import com.dalvivel.android.component.events.attendees.EventAttendeesAdapter;
import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;

public final class AttendeeRowTapListener implements View.OnClickListener {

    public final EventAttendeesAdapter adapter;
    public final RequestDTO dto;

    public AttendeeRowTapListener(EventAttendeesAdapter adapter, RequestDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    /**
     * The adapter's listener must be an AttendeeActionListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((EventAttendeesFragment.AttendeeActionListener) adapter.listener)
                .onRequestClick(dto);
    }
}
