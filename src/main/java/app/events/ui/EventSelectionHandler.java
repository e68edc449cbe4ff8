/*
 * Item consumer for the events list that opens a details screen for the selected item. Event items
 * open EventDetailsActivity with the event passed as a Parceler extra, and task items open
 * TaskDetailsActivity.
 */
package app.events.ui;

import android.content.Context;
import android.content.Intent;

import com.dalvivel.android.component.events.EventsAdapter;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.component.events.details.EventDetailsActivity;
import com.dalvivel.android.component.tasks.details.TaskDetailsActivity;
import com.dalvivel.android.model.Event;

import app.list.adapter.BaseListAdapter;

import org.parceler.Parcels;

public final class EventSelectionHandler implements BaseListAdapter.ItemConsumer<EventsAdapter.EventItem> {
    public final EventsFragment fragment;

    public EventSelectionHandler(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(EventsAdapter.EventItem eventItem) {
        // The event takes precedence when both are set; an item with neither does nothing.
        if (eventItem.event != null) {
            Context context = fragment.getActivity();
            Event event = eventItem.event;
            Intent intent = new Intent(context, EventDetailsActivity.class);
            intent.putExtra("extra_event", Parcels.wrap(event));
            // No initial tab extra is set here, unlike the comments action in the options menu.
            context.startActivity(intent);
        } else if (eventItem.task != null) {
            TaskDetailsActivity.start(fragment.getActivity(), eventItem.task);
        }
    }
}
