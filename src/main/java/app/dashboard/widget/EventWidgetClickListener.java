/*
 * Opens the event details screen for a row in a simple list widget, and builds the intent here
 * rather than through a start helper.
 */
package app.dashboard.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvivel.android.component.dashboard.GroupDashboardAdapter;
import com.dalvivel.android.component.events.details.EventDetailsActivity;
import com.dalvivel.android.model.Event;

public final class EventWidgetClickListener implements View.OnClickListener {
    public final GroupDashboardAdapter.SimpleListWidgetViewHolder holder;
    public final Object event;

    public EventWidgetClickListener(
            GroupDashboardAdapter.SimpleListWidgetViewHolder holder, Object event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final void onClick(View v) {
        GroupDashboardAdapter.SimpleListWidgetViewHolder holder = this.holder;
        Object event = this.event;
        Context context = holder.adapter.context;
        // The row item is held as Object, and this listener expects it to be an Event.
        Event eventItem = (Event) event;
        int i = EventDetailsActivity.DEFAULT_TAB_INDEX;
        Intent intent = new Intent(context, EventDetailsActivity.class);
        // The event is wrapped with Parceler and passed under the extra_event key, and the
        // activity is started from the adapter's context.
        intent.putExtra("extra_event", org.parceler.Parcels.wrap(eventItem));
        context.startActivity(intent);
    }
}
