/*
 * Click listener for an event row's options button. It finds the activity's bottom sheet layout
 * and shows a list-style menu titled with the event's friendly name, and EventOptionsMenuListener
 * handles the item clicks. If the activity has no bottom sheet, it only logs an error.
 */
package app.events.ui;

import android.util.Log;
import android.view.View;

import com.dalvivel.android.component.events.EventsAdapter;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.model.Event;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

public final class EventOptionsClickListener implements View.OnClickListener {
    public final EventsAdapter.EventViewHolder holder;
    public final Event event;

    public EventOptionsClickListener(EventsAdapter.EventViewHolder holder, Event event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // The fragment is reached through the adapter's listener, which must be an
        // EventsAdapterListener.
        EventsFragment fragment = ((EventsAdapterListener) holder.adapter.listener).fragment;
        // requireActivity throws if the fragment is not attached to an activity.
        BottomSheetLayout layout = (BottomSheetLayout) fragment.requireActivity().findViewById(R.id.bottom_sheet);
        if (layout == null) {
            Log.e(EventsFragment.TAG, "No bottom sheet layout found");
        } else {
            com.flipboard.bottomsheet.commons.MenuSheetView menuSheet = new com.flipboard.bottomsheet.commons.MenuSheetView(fragment.getActivity(), com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, event.getFriendlyName(),
                    new EventOptionsMenuListener(fragment, layout, event));
            // The menu is inflated before the sheet is shown so that its items are present when it
            // appears.
            menuSheet.inflateMenu(R.menu.menu_event_options);
            layout.showWithSheetView(menuSheet, null);
        }
    }
}
