/*
 * Runnable that copies the fragment's current user id into the attendees adapter and then redraws
 * the whole list.
 */
package app.events.attendees;

import com.dalvivel.android.component.events.attendees.EventAttendeesAdapter;
import com.dalvivel.android.component.events.attendees.EventAttendeesFragment;

public final class RefreshAttendeesRunnable implements Runnable {
    public final EventAttendeesFragment fragment;

    public RefreshAttendeesRunnable(EventAttendeesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EventAttendeesAdapter adapter = fragment.attendeesAdapter;
        // The id is set before the refresh so that rows rebound by notifyDataSetChanged see the
        // new value.
        adapter.currentUserId = fragment.mCurrentUserId;
        // refresh the whole list
        adapter.notifyDataSetChanged();
    }
}
