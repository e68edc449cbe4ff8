/*
 * Success consumer for the offline save. It records the event id in the adapter's set and writes
 * the event to Realm. It then stores the whole id set as a string under offline_events in the
 * default shared preferences. Finally it redraws the list and dismisses the loading dialog.
 */
package app.events.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvivel.android.component.events.EventsFragment;
import com.dalvivel.android.model.Event;

import java.util.Set;

public final class OfflineEventsSaver implements io.reactivex.functions.Consumer<Event> {

    public final EventsFragment fragment;

    public OfflineEventsSaver(EventsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void accept(Event event) {
        Set<Integer> offlineEventIds = fragment.adapter.offlineEventIds;
        // Adding an id already in the set leaves the set unchanged, so saving the same event twice
        // keeps one entry.
        offlineEventIds.add(event.getId());
        app.ui.util.AvatarUrls.getRealm().executeTransaction(new EventRealmTransaction(event));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        String serializedIds = app.ui.util.AvatarUrls.joinIds(offlineEventIds);
        // apply writes the preference asynchronously, while executeTransaction above writes to
        // Realm synchronously.
        preferences.edit().putString("offline_events", serializedIds).apply();
        // refresh the whole list
        fragment.adapter.notifyDataSetChanged();
        fragment.dismissDialog();
    }
}
