/*
 * Click listener that hands its stored event item to the adapter's itemListener, which it reaches
 * through the view holder.
 */
package app.events.ui;

import android.view.View;

import com.dalvivel.android.component.events.EventsAdapter;

public final class EventRowActionClickListener implements View.OnClickListener {
    public final EventsAdapter.EventViewHolder holder;
    public final EventsAdapter.EventItem action;

    public EventRowActionClickListener(EventsAdapter.EventViewHolder holder, EventsAdapter.EventItem action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The item is fixed when the listener is built, so a holder bound to a different item
        // needs a new listener.
        holder.adapter.itemListener.accept(action);
    }
}
