package app.events.ui;

import com.dalvivel.android.component.calendar.CalendarFragment;
import com.dalvivel.android.component.events.EventsAdapter;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.model.Event;

import app.presenter.calendar.CalendarEventsListener;
import app.presenter.calendar.CalendarObserver;
import app.presenter.calendar.CalendarPresenter;

import f.a.a.b_2;
import f.a.a.h_2;

/**
 * Runs when deletion is confirmed: sends the delete request and drops the row locally.
 */
public final class EventDeleteConfirmListener implements h_2.f_2 {
    public final EventsFragment fragment;
    public final Event event;

    public EventDeleteConfirmListener(EventsFragment fragment, Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void a(h_2 dialog, b_2 which) {
        // Assumes the fragment's listener is a CalendarEventsListener and the calendar fragment's
        // presenter is a CalendarPresenter.
        CalendarFragment calendarFragment = ((CalendarEventsListener) fragment.listener).fragment;
        CalendarPresenter presenter = (CalendarPresenter) calendarFragment.i0;
        int groupId = calendarFragment.mGroupId;
        presenter.apiService.deleteGroupCalendarEvent(groupId, event.getId())
            .j(i.b.p0.a_2.b)
            .f(i.b.e0.a.a_2.a())
            .b(new CalendarObserver(presenter));

        // The row is removed at once without waiting for the server reply.
        EventsAdapter adapter = fragment.adapter;
        for (int i = 0; i < adapter.items.size(); i++) {
            EventsAdapter.EventItem item = adapter.items.get(i);
            // Task items have no event, so the null check skips them.
            if (item.event != null && item.event.getId() == event.getId()) {
                adapter.items.remove(i);
                adapter.g(i);
                // Only the first matching row is removed.
                break; // from loop
            }
        }
    }
}
