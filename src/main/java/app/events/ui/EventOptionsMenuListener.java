package app.events.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.dalvivel.android.DalvivelApplication;
import com.dalvivel.android.component.chat.v2.list.ChatListActivity;
import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.component.events.details.EventDetailsActivity;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Event;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rabbitsoft.s2bonline.R;

/**
 * Handles the choices in the event options sheet.
 */
public final class EventOptionsMenuListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {

    public final EventsFragment fragment;
    public final BottomSheetLayout bottomSheet;
    public final Event event;

    public EventOptionsMenuListener(EventsFragment fragment, BottomSheetLayout bottomSheet, Event event) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
        this.event = event;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // close the menu sheet if it is still showing
        if (bottomSheet.isSheetShowing()) {
            // The sheet is dismissed before the chosen action runs.
            bottomSheet.dismissSheet(null);
        }

        switch (menuItem.getItemId()) {
            case R.id.action_comments:
                Context context = fragment.h();
                Intent intent = new Intent(context, EventDetailsActivity.class);
                intent.putExtra("extra_event", l.c.d_2.b(event));
                // Tab index 2 opens the details screen on the comments tab.
                intent.putExtra("extra_initial_tab", 2);
                context.startActivity(intent);
                break;
            case R.id.action_delete:
                f.a.a.h_2.a_2 deleteDialog = new f.a.a.h_2.a_2(fragment.h());
                deleteDialog.b_4 = event.getFriendlyName();
                deleteDialog.b(R.string.event_delete_prompt);
                deleteDialog.m(R.string.action_delete);
                deleteDialog.k(android.R.string.cancel);
                deleteDialog.e(R.drawable.ic_activity_file_remove);
                // The delete dialog sets flag I; confirming runs EventDeleteConfirmListener.
                deleteDialog.I = true;
                deleteDialog.v = new EventDeleteConfirmListener(fragment, event);
                deleteDialog.o();
                break;
            case R.id.action_send_chat:
                ChatListActivity.start(fragment.h(), event.getGroup(), event);
                break;
            case R.id.action_save_offline:
                // Any earlier dialog is dismissed first so fragment.dialog refers only to the new
                // loading dialog.
                fragment.dismissDialog();

                f.a.a.h_2.a_2 loadingDialog = new f.a.a.h_2.a_2(fragment.h());
                loadingDialog.p(R.string.message_loading);
                loadingDialog.n(true, 0);
                // Kept on the fragment so the success and error handlers can dismiss it.
                fragment.dialog = loadingDialog.o();

                DalvivelApiService apiService = DalvivelApplication.getRetrofit(fragment.h())
                    .create(DalvivelApiService.class);
                // The fresh copy is fetched from the server, not taken from the list, then saved
                // on the main thread.
                apiService.getGroupCalendarEvent(event.getGroupId(), event.getId())
                    .j(Event::new)
                    .o(i.b.p0.a_2.b)
                    .k(i.b.e0.a.a_2.a())
                    .m(
                        new OfflineEventsSaver(fragment),
                        new EventsErrorHandler(fragment)
                    );
                break;
        }

        return true;
    }
}
