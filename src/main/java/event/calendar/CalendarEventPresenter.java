package event.calendar;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.model.Event;

import app.presenter.BasePresenter;

import app.ui.util.AvatarUrls;

import io.reactivecache2.ProviderGroup;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.realm.Realm;

public class CalendarEventPresenter extends BasePresenter<CalendarEventView, Event> {

    public CalendarEventPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    /**
     * Loads single event by its id, showing the locally stored copy when there is one, unless forced
     */
    public void loadEvent(boolean force, int groupId, int eventId) {
        Realm realm = AvatarUrls.getRealm();
        Event event = realm.where(Event.class).equalTo("id", eventId).findFirst();
        if (event != null && !force) {
            getView().setData(event);
        } else {
            Single single = apiService
                    .getGroupCalendarEvent(groupId, eventId)
                    .map(Event::new);
            // The cache key is "eventId@groupId", e.g. 12@3; replace is used when forced, readWithLoader otherwise.
            if (scope != null) {
                ProviderGroup fetcher = scope.providerGroup().withKey("event2");
                if (force) {
                    single = single.compose(fetcher.replace(eventId + "@" + groupId));
                } else {
                    single = single.compose(fetcher.readWithLoader(eventId + "@" + groupId));
                }
            }
            // Reached when forced or when no stored event exists.
            subscribe(single.toObservable(), force, false);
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
        Single single = apiService
                .getGroupCalendarEvent(groupId, eventKey)
                .map(Event::new)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new EventLoadedConsumer(this));
        if (scope != null) {
            ProviderGroup fetcher = scope.providerGroup().withKey("event2");
            if (force) {
                // Key format is "eventKey@groupId"; replace for forced loads, readWithLoader otherwise.
                single = single.compose(fetcher.replace(eventKey + "@" + groupId));
            } else {
                single = single.compose(fetcher.readWithLoader(eventKey + "@" + groupId));
            }
            // The follow-up forced reload is attached only when scope exists and force is false,
            // so a forced call never loops.
            if (!force) {
                single = single.doOnSuccess(new EventReloadConsumer(this, groupId, eventKey));
            }
        }
        subscribe(single.toObservable(), force, false);
    }
}
