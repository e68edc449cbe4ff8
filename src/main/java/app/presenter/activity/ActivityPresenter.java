/*
 * Loads a group's activity feed as a list of entries. It fetches one page from the API, passes
 * that page's offset to the view for the next request, converts the page's items to ActivityEntry
 * objects, and hands the list to the base presenter's subscribe. The first page can pass through a
 * reactive cache keyed by group id, but later pages skip the cache.
 */
package app.presenter.activity;

import com.dalvivel.android.data.api.DalvivelApiService;
import com.dalvivel.android.data.api.dto.Page;
import com.dalvivel.android.model.ActivityEntry;

import io.reactivecache2.ProviderGroup;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.List;

public class ActivityPresenter extends app.presenter.BasePresenter<ActivityView, List<ActivityEntry>> {
    public ActivityPresenter(DalvivelApiService dalvivelApiService) {
        super(dalvivelApiService);
    }

    public void loadActivity(boolean forceLoad, int groupId, String offset) {

        // This stays null when no scope is set, which also turns off caching below.
        ProviderGroup fetchActivityTrace = null;

        if (scope != null) {
            fetchActivityTrace = scope.providerGroup().withKey("activity");
        }

        Single<List<ActivityEntry>> observable =
                apiService.getGroupActivity(groupId, offset)
                    .toObservable()
                    .doOnNext(new PageOffsetConsumer(this))
                    .flatMapIterable(Page::getItems)
                    .map(ActivityEntry::new)
                    .toList();

        // Only the first page, where the offset is null, uses the cache; e.g. groupId 7 uses key 7
        // in the "activity" group.
        if (offset == null && fetchActivityTrace != null) {
            SingleTransformer<List<ActivityEntry>, List<ActivityEntry>> t;

            // forceLoad picks the replace transformer, otherwise the readWithLoader transformer is used.
            if (forceLoad) {
                t = fetchActivityTrace.replace((Integer) groupId);
            } else {
                t = fetchActivityTrace.readWithLoader((Integer) groupId);
            }

            observable = observable.compose(t);
        }

        // The last argument is true for any non-null offset, marking the load as a later page.
        subscribe(observable.toObservable(), forceLoad, offset != null);
    }
}
