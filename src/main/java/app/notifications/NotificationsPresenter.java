package app.notifications;

import app.presenter.BasePresenter;
import app.subjects.PendingCountBus;
import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.NotificationsPageDTO;
import com.dalvivel.android.model.Notification;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Loads notification pages and reloads the list when the pending count drops to zero.
 */
public class NotificationsPresenter extends BasePresenter<NotificationsView, List<Notification>> {
    public Disposable subscription;

    public NotificationsPresenter(DalvivelApiService apiService) {
        super(apiService);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Dispose subscription
        if (!retainInstance) {
            Disposable subscription = this.subscription;
            if (subscription != null) {
                subscription.dispose();
                this.subscription = null;
            }
        }
    }

    @Override
    public void attachView(NotificationsView view) {
        super.attachView((NotificationsView) view);
        // Observe the pending count
        UnreadCountObserver observer = new UnreadCountObserver(this);
        // Replaces any earlier subscription without disposing it, so attaching twice leaves the
        // first subscribed.
        this.subscription = PendingCountBus.getSubject().subscribe(observer);
    }

    public void loadNotifications(boolean pageCurrentData, String offset) {
        // The cache key stays null without a scope, in which case the first page is fetched
        // uncached.
        io.reactivecache2.Provider key = null;
        if(this.scope != null) {
            key = this.scope.provider().withKey("notifications");
        }

        Single<NotificationsPageDTO> source = this.apiService.getNotifications(offset);
        // Only the first page goes through the cache
        if(offset == null && key != null) {
            // A true flag selects the cache wrapper built on replace, false the one built on readWithLoader.
            source = source.compose(pageCurrentData ? key.replace() : key.readWithLoader());
        }
        Observable<List<Notification>> results = source.toObservable()
                .doOnNext(new NotificationsPageObserver(this))
                .map(NotificationsPageMapper.INSTANCE);
        // The last argument is true for any follow-up page, i.e. whenever an offset was given.
        this.subscribe(results, pageCurrentData, offset != null);
    }
}
