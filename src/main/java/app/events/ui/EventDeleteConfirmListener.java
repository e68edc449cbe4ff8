/*
 * Confirm callback for deleting an event. It sends a delete call for the event in the calendar
 * fragment's group, with the outcome going to a CalendarObserver. It also removes the matching row
 * from the events list right away. The calendar fragment is reached by casting the events
 * fragment's callback to CalendarEventsListener.
 */
package app.events.ui;

import com.dalvivel.android.component.calendar.CalendarFragment;
import com.dalvivel.android.component.events.EventsAdapter;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.model.Event;

import app.presenter.calendar.CalendarEventsListener;
import app.presenter.calendar.CalendarObserver;
import app.presenter.calendar.CalendarPresenter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class EventDeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    public final EventsFragment fragment;
    public final Event event;

    public EventDeleteConfirmListener(EventsFragment fragment, Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        CalendarFragment calendarFragment = ((CalendarEventsListener) fragment.callback).fragment;
        CalendarPresenter presenter = calendarFragment.getPresenter();
        int groupId = calendarFragment.mGroupId;
        // The delete runs on an IO thread, and the local removal below does not wait for it, so
        // the row disappears whatever the server answers.
        presenter.apiService.deleteGroupCalendarEvent(groupId, event.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CalendarObserver(presenter));

        EventsAdapter adapter = fragment.adapter;
        // Rows holding a task instead of an event are skipped by the null check.
        for (int i = 0; i < adapter.items.size(); i++) {
            EventsAdapter.EventItem item = adapter.items.get(i);
            if (item.event != null && item.event.getId() == event.getId()) {
                // Only the first row with a matching event id is removed; stopping right after the
                // removal avoids walking over the shifted indices.
                adapter.items.remove(i);
                // The same index is reported to the adapter so its animation matches the change to
                // the list.
                adapter.notifyItemRemoved(i);
                break; // from loop
            }
        }
    }
}
