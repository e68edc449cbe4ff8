package event.calendar;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Event;

import app.presenter.BasePresenter;

import app.ui.util.AvatarUrls;

import io.reactivecache2.ProviderGroup;
import i.b.a0;

import io.realm.Realm;

public class CalendarEventPresenter extends BasePresenter<CalendarEventView, Event> {

    public CalendarEventPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * Loads single event by its id, showing the locally stored copy when there is one
     */
    public void loadEvent(boolean force, int groupId, int eventId) {
        Realm realm = AvatarUrls.getRealm();
        Event event = realm.where(Event.class).equalTo("id", eventId).findFirst();
        if (event != null) {
            c().H0(event);
        } else {
            a0 single = apiService
                    .getGroupCalendarEvent(groupId, eventId)
                    .j(Event::new);
            // The cache key is "eventId@groupId", e.g. 12@3; replace is used when forced, readWithLoader otherwise.
            if (scope != null) {
                ProviderGroup fetcher = scope.providerGroup().withKey("event2");
                if (force) {
                    single = single.e(fetcher.replace(eventId + "@" + groupId));
                } else {
                    single = single.e(fetcher.readWithLoader(eventId + "@" + groupId));
                }
            }
            // Only reached when no stored event exists.
            subscribe(single.q(), force, false);
        }
    }

    /**
     * Loads single event by calendar key that is returned by the API
     * Unless forced, the event is loaded again by key with force once it has been shown
     *
     * @param force whether to force loading
     * @param eventKey a key used to load the event from the API
     */
    public void loadEventByKey(boolean force, int groupId, String eventKey) {
        // The loaded event is shown on the main thread as soon as it arrives, before any forced
        // reload.
        a0 single = apiService
                .getGroupCalendarEvent(groupId, eventKey)
                .j(Event::new)
                .k(i.b.e0.a.a_2.a())
                .g(new EventLoadedConsumer(this));
        if (scope != null) {
            ProviderGroup fetcher = scope.providerGroup().withKey("event2");
            if (force) {
                // Key format is "eventKey@groupId"; replace for forced loads, readWithLoader otherwise.
                single = single.e(fetcher.replace(eventKey + "@" + groupId));
            } else {
                single = single.e(fetcher.readWithLoader(eventKey + "@" + groupId));
            }
            // The follow-up forced reload is attached only when scope exists and force is false,
            // so a forced call never loops.
            if (!force) {
                single = single.g(new EventReloadConsumer(this, groupId, eventKey));
            }
        }
        subscribe(single.q(), force, false);
    }
}
