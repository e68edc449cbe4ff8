/*
 * Connects the events list to the calendar: a refresh request reloads the month around the
 * calendar's selected date for the fragment's group, and an empty list is ignored.
 */
package app.presenter.calendar;

import com.dalvivel.android.component.calendar.CalendarFragment;
import com.dalvivel.android.component.events.EventsFragment;

public final class CalendarEventsListener implements EventsFragment.EventsFragmentCallback {
    public final CalendarFragment fragment;

    public CalendarEventsListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEventTasksRefresh(boolean forceLoad) {
        CalendarFragment f = fragment;
        // A group id of 0 loads nothing.
        if (f.mGroupId != 0) {
            // The final false means the month cache is read through its loader, not replaced.
            f.getPresenter().loadMonthEvents(f.mGroupId, f.mCalendar.getSelectedDate(), forceLoad, false);
        }
    }

    @Override
    public final void onListEmpty() {}
}
