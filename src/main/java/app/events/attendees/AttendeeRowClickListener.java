/*
 * Row click listener that forwards its attendee request to the adapter's listener through
 * onRequestClick.
 */
package app.events.attendees;

import android.view.View;

import com.dalvivel.android.component.events.attendees.EventAttendeesAdapter;
import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;
import com.dalvivel.android.data.api.dto.RequestDTO;

public final class AttendeeRowClickListener implements View.OnClickListener {

    public final EventAttendeesAdapter adapter;
    public final RequestDTO dto;

    public AttendeeRowClickListener(EventAttendeesAdapter adapter, RequestDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    /**
     * The cast throws ClassCastException if the adapter holds any listener other than an
     * AttendeeActionListener.
     */
    @Override
    public void onClick(View v) {
        ((EventAttendeesFragment.AttendeeActionListener) adapter.listener)
                .onRequestClick(dto);
    }
}
