/*
 * Event action listener that only holds the events fragment, so handlers such as the options click
 * can reach it by casting the adapter's listener.
 */
package app.events.ui;

import com.dalvivel.android.component.events.EventsAdapter;
import com.dalvivel.android.component.events.EventsFragment;

public final class EventsAdapterListener implements EventsAdapter.OnEventActionListener {
    public final EventsFragment fragment;

    public EventsAdapterListener(EventsFragment fragment) {
        this.fragment = fragment;
    }
}
