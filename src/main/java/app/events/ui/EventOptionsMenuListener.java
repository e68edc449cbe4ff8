/*
 * Handles the event options menu. After closing the sheet, it acts on the chosen item: it opens
 * the event details, asks to confirm deletion, starts a chat about the event, or saves the event
 * for offline use. The offline path shows a loading dialog stored on the fragment and fetches the
 * full event from the server. The event then goes to OfflineEventsSaver, or any error goes to
 * EventsErrorHandler, and both of these dismiss that dialog.
 */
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

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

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
            // A null listener means nothing runs after the sheet is dismissed.
            bottomSheet.dismissSheet(null);
        }

        // Item ids not listed fall through with no action, but the method still returns true, so
        // the click counts as handled.
        switch (menuItem.getItemId()) {
            case R.id.action_comments:
                Context context = fragment.getActivity();
                Intent intent = new Intent(context, EventDetailsActivity.class);
                // The event is wrapped with Parceler so it can travel in the intent;
                // extra_initial_tab 2 selects a tab index on the details screen.
                intent.putExtra("extra_event", Parcels.wrap(event));
                intent.putExtra("extra_initial_tab", 2);
                context.startActivity(intent);
                break;
            case R.id.action_delete:
                MaterialDialog.Builder deleteDialog = new MaterialDialog.Builder(fragment.getActivity());
                deleteDialog.title(event.getFriendlyName());
                deleteDialog.content(R.string.event_delete_prompt);
                deleteDialog.positiveText(R.string.action_delete);
                deleteDialog.negativeText(android.R.string.cancel);
                deleteDialog.iconRes(R.drawable.ic_activity_file_remove);
                // The delete icon is kept to the default size; confirming runs EventDeleteConfirmListener.
                deleteDialog.limitIconToDefaultSize();
                deleteDialog.onPositive(new EventDeleteConfirmListener(fragment, event));
                deleteDialog.show();
                break;
            case R.id.action_send_chat:
                ChatListActivity.start(fragment.getActivity(), event.getGroup(), event);
                break;
            case R.id.action_save_offline:
                // Any dialog the fragment already holds is dismissed first, because the field is
                // overwritten with the loading dialog just below.
                fragment.dismissDialog();

                MaterialDialog.Builder loadingDialog = new MaterialDialog.Builder(fragment.getActivity());
                loadingDialog.title(R.string.message_loading);
                // true makes the progress indeterminate, so the max of 0 plays no part.
                loadingDialog.progress(true, 0);
                fragment.dialog = loadingDialog.show();

                // A new API service is built from the application's Retrofit instance here instead
                // of being taken from a presenter.
                DalvivelApiService apiService = DalvivelApplication.getRetrofit(fragment.getActivity())
                    .create(DalvivelApiService.class);
                // The response is mapped to an Event off the main thread, and only the result is
                // delivered on the main thread, where the saver updates the adapter and the
                // preferences.
                apiService.getGroupCalendarEvent(event.getGroupId(), event.getId())
                    .map(Event::new)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new OfflineEventsSaver(fragment),
                        new EventsErrorHandler(fragment)
                    );
                break;
        }

        return true;
    }
}
